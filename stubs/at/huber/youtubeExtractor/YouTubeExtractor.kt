// Replacement of at.huber.youtubeExtractor.YouTubeExtractor (the library is not served here).
// It fetches the watch page of a video over HTTP from `host` (the real site by default; tests and
// tries set it to an address on 127.0.0.1), reads the player response the page carries
// (`ytInitialPlayerResponse = {...}`: streamingData.formats / adaptiveFormats with itag, url,
// mimeType, height; videoDetails with title, lengthSeconds, thumbnail) and hands the formats and
// the video meta to onExtractionComplete on the main thread.
package at.huber.youtubeExtractor

import android.content.Context
import android.os.Handler
import android.util.SparseArray
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

abstract class YouTubeExtractor(context: Context) {

    private val mainHandler = Handler(context.mainLooper)

    @Volatile
    private var cancelled = false
    private var worker: Thread? = null

    /**
     * Both are null when the page could not be fetched or holds no player response. Not called
     * after cancel.
     */
    abstract fun onExtractionComplete(ytFiles: SparseArray<YtFile>?, videoMeta: VideoMeta?)

    /**
     * Takes a watch address (…/watch?v=ID, youtu.be/ID, …/shorts/ID) and fetches
     * `host/watch?v=ID` on a background thread.
     */
    fun extract(youtubeLink: String?) {
        cancelled = false
        worker = thread(name = "YouTubeExtractor") {
            var files: SparseArray<YtFile>? = null
            var meta: VideoMeta? = null
            try {
                val videoId = youtubeLink?.let { VIDEO_ID.find(it)?.groupValues?.get(1) }
                if (videoId != null) {
                    val player = playerResponse(fetch("$host/watch?v=$videoId"))
                    if (player != null) {
                        files = readFormats(player)
                        meta = readVideoMeta(player)
                    }
                }
            } catch (e: Exception) {
                files = null
                meta = null
            }
            if (!cancelled) {
                mainHandler.post {
                    if (!cancelled) onExtractionComplete(files, meta)
                }
            }
        }
    }

    fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        cancelled = true
        if (mayInterruptIfRunning) worker?.interrupt()
        return true
    }

    private fun fetch(address: String): String {
        val connection = URL(address).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.setRequestProperty("User-Agent", USER_AGENT)
            connection.setRequestProperty("Accept-Language", "en")
            return connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /** Scheme and host (and port) the watch page is fetched from. */
        @JvmStatic
        var host: String = "https://www.youtube.com"

        private const val TIMEOUT_MS = 15000
        private const val USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36"
        private val VIDEO_ID = Regex("(?:[?&]v=|youtu\\.be/|/embed/|/shorts/)([A-Za-z0-9_-]{11})")
        private val PLAYER_RESPONSE = Regex("ytInitialPlayerResponse\\s*=\\s*\\{")

        /**
         * The JSON object assigned to ytInitialPlayerResponse in the page, or null.
         */
        internal fun playerResponse(page: String): JSONObject? {
            val start = PLAYER_RESPONSE.find(page)?.range?.last ?: return null
            var depth = 0
            var inString = false
            var escaped = false
            for (i in start until page.length) {
                val c = page[i]
                if (inString) {
                    when {
                        escaped -> escaped = false
                        c == '\\' -> escaped = true
                        c == '"' -> inString = false
                    }
                } else {
                    when (c) {
                        '"' -> inString = true
                        '{' -> depth++
                        '}' -> {
                            depth--
                            if (depth == 0) return JSONObject(page.substring(start, i + 1))
                        }
                    }
                }
            }
            return null
        }

        /**
         * Formats with a plain url, keyed by itag. The extension is the mime subtype ("m4a" for
         * audio/mp4); a format without height is audio only and gets -1.
         */
        internal fun readFormats(player: JSONObject): SparseArray<YtFile> {
            val files = SparseArray<YtFile>()
            val streamingData = player.optJSONObject("streamingData") ?: return files
            for (key in listOf("formats", "adaptiveFormats")) {
                val formats: JSONArray = streamingData.optJSONArray(key) ?: continue
                for (i in 0 until formats.length()) {
                    val format = formats.optJSONObject(i) ?: continue
                    val url = format.optString("url")
                    if (url.isEmpty()) continue
                    val itag = format.optInt("itag", -1)
                    val type = format.optString("mimeType").substringBefore(';').trim()
                    val kind = type.substringBefore('/')
                    val subtype = type.substringAfter('/', "")
                    val ext = if (kind == "audio" && subtype == "mp4") "m4a" else subtype
                    val height = if (format.has("height")) format.optInt("height", -1) else -1
                    files.put(itag, YtFile(Format(itag, ext, height), url))
                }
            }
            return files
        }

        internal fun readVideoMeta(player: JSONObject): VideoMeta? {
            val details = player.optJSONObject("videoDetails") ?: return null
            val thumbnails = details.optJSONObject("thumbnail")?.optJSONArray("thumbnails")
            val thumbUrl = if (thumbnails != null && thumbnails.length() > 0) {
                thumbnails.optJSONObject(thumbnails.length() - 1)?.optString("url")
            } else {
                null
            }
            return VideoMeta(
                details.optString("title").ifEmpty { null },
                details.optLong("lengthSeconds", 0L),
                thumbUrl?.ifEmpty { null }
            )
        }
    }
}
