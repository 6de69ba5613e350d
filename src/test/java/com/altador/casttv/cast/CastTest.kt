/*
 * Robolectric tests of casting from the phone to a TvStandIn on the loopback, and of the app's
 * LocalServerManager on port 5000. The phone tests write real files under filesDir and list them
 * through a provider registered as "media". They connect the app's discovery manager to the TV
 * over SSDP and reach a cast screen, mostly through MediaActivity's options sheet. They then poll
 * with until, which advances the main looper between real sleeps, until the TV reports the bytes
 * it fetched, its transport state or its volume. tearDown closes every screen made by open, then
 * disconnects, stops the scan, stops the TV and stops Koin.
 */
package com.altador.casttv.cast

import android.content.ContentProvider
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.database.MatrixCursor
import android.graphics.ImageDecoder
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.altador.casttv.AppApplication
import com.altador.casttv.R
import com.altador.casttv.data.model.Media
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.manager.LocalServerManager
import com.altador.casttv.ui.adapter.ImageCastAdapter
import com.altador.casttv.ui.bottomsheet.BottomSheetMediaOptions
import com.altador.casttv.ui.media.MediaActivity
import com.altador.casttv.ui.media.cast.ImageCastActivity
import com.altador.casttv.ui.media.cast.MediaCastActivity
import com.altador.tvstandin.TvStandIn
import com.connectsdk.discovery.DiscoveryManager
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowImageDecoder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo

/**
 * Robolectric's legacy graphics lack ImageDecoder's file-descriptor entry of API 31 and later, which
 * ImageView.setImageURI takes for a file: the file is decoded through the stream entry they have.
 */
@Implements(ImageDecoder::class, isInAndroidSdk = false)
class StreamImageDecoder : ShadowImageDecoder() {
    companion object {
        @JvmStatic
        @Implementation
        fun createFromAssetFileDescriptor(file: AssetFileDescriptor, preferAnimation: Boolean, source: ImageDecoder.Source): ImageDecoder =
            ImageDecoder::class.java.getDeclaredMethod(
                "nCreate", InputStream::class.java, ByteArray::class.java, Boolean::class.java, ImageDecoder.Source::class.java
            ).apply { isAccessible = true }.invoke(null, FileInputStream(file.fileDescriptor), ByteArray(0), preferAnimation, source) as ImageDecoder
    }
}

@RunWith(RobolectricTestRunner::class)
class CastTest {
    /**
     * Read from RuntimeEnvironment on every access rather than stored.
     */
    private val app: AppApplication get() = RuntimeEnvironment.getApplication() as AppApplication
    /**
     * The SSDP port comes from binding a UDP socket to port 0 and closing it at once through use,
     * so the OS picks a port the TV can then bind; connectTv aims discovery at that same port.
     */
    private val tv = TvStandIn("Cast Test TV", ssdpPort = DatagramSocket(0).use { it.localPort })
    /**
     * Every controller made by open is recorded here so tearDown can close it. That includes
     * screens a test has already destroyed, which is why tearDown wraps each close in runCatching.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        app.devicesDiscoveryManager.disconnectDevice()
        app.devicesDiscoveryManager.onStopScan()
        tv.stop()
        // Koin is stopped last, after the manager taken from the application has been used, so the
        // next test can start Koin afresh.
        stopKoin()
    }

    /**
     * Only builds and records the controller; each caller drives the lifecycle itself, with
     * setup() for a full start or create() to inspect the screen before it starts.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent) = Robolectric.buildActivity(type, intent).also { screens += it }

    /**
     * The condition is checked first, so one that is already true returns at once. Otherwise each
     * round runs main-looper tasks due within 100 ms of fake time, then sleeps 20 ms of real time
     * so the TV, server and discovery threads can move on. After 20 s of wall-clock time it throws
     * an AssertionError naming what was awaited.
     */
    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Files on the phone, listed in MediaStore (a test provider) under the folder they are in. */
    private fun phoneFiles(folder: String, vararg files: Pair<String, ByteArray>, durationMs: Long = 0): List<File> {
        val dir = File(app.filesDir, folder).apply { mkdirs() }
        val list = files.map { (name, bytes) -> File(dir, name).apply { writeBytes(bytes) } }
        // The provider captures this call's list, folder and durationMs in its query.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
                MatrixCursor(projection).apply {
                    // With selection args, only files whose parent folder name equals the first
                    // arg become rows; with null args every file does. The _id is the 1-based
                    // index in the filtered list, so b.jpg, the second Camera file, gets "2".
                    list.filter { args == null || it.parentFile!!.name == args[0] }.forEachIndexed { i, file ->
                        addRow(projection!!.map {
                            // Columns follow the caller's projection. Any name not matched here,
                            // such as a display name or title, yields the file name, and every
                            // file reports the same durationMs and the folder passed in.
                            when (it) {
                                "_id" -> "${i + 1}"; "_data" -> file.path; "_size" -> file.length()
                                "duration" -> durationMs; "bucket_display_name" -> folder; else -> file.name
                            }
                        })
                    }
                }
            // Writes from the app change nothing and return null or zero rows.
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        return list
    }

    /** The phone on Wi-Fi at 127.0.0.1 and the stand-in TV connected as DevicesActivity does it. */
    private fun connectTv() {
        val wifi = ShadowWifiInfo.newInstance()
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
        // SSDP searches go straight to the TV's port on the loopback.
        DiscoveryManager.ssdpTarget = "127.0.0.1:${tv.ssdpPort}"
        val manager = app.devicesDiscoveryManager
        manager.startScanDevices()
        // The TV is matched by its UDN, not its name, then selected as a listed device would be.
        // The second wait needs both the remote-media flag and a connected device, because
        // selecting does not finish synchronously.
        until("the TV found") { manager.getListDevices().any { it.id == tv.udn } }
        manager.onSelectDevice(manager.getListDevices().first { it.id == tv.udn })
        until("the TV connected") { manager.isRemoteMediaSelected() && manager.getDeviceConnected() != null }
    }

    /** On the media screen: tap the first item, then "Cast to" in its options; the screen it opens. */
    private fun castFromMediaScreen(type: MediaType) =
        open(MediaActivity::class.java, MediaActivity.getIntent(app, type)).setup().get().run {
            val list = findViewById<RecyclerView>(R.id.rcvMedia)
            // Items load asynchronously, so holder 0 exists only once the list is bound and laid
            // out.
            until("the media listed") { list.findViewHolderForAdapterPosition(0) != null }
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // The sheet's view is assigned inside the wait's condition so it can be used after the
            // loop; it stays null until the BottomSheetMediaOptions fragment has created its view.
            var options: View? = null
            until("the options") {
                options = supportFragmentManager.fragments.filterIsInstance<BottomSheetMediaOptions>().firstOrNull()?.view
                options != null
            }
            options!!.findViewById<View>(R.id.btnCast).performClick()
            shadowOf(this).nextStartedActivity
        }

    /**
     * Builds an 8x8 RGB JPEG that is black except pixel (0,0) in the given color, so two colors
     * give different file bytes and the TV's fetched bytes show which file it got.
     */
    private fun jpeg(color: Int) = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, color) }, "jpg", it)
    }.toByteArray()

    /**
     * Needs at least one AlertDialog to have been shown and none still showing; an empty list
     * fails the check, so a check made before the dialog first appears keeps waiting instead of
     * passing.
     */
    private fun loadingDialogClosed() = until("the loading dialog shown, then closed") {
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().let { it.isNotEmpty() && it.none { dialog -> dialog.isShowing } }
    }

    private fun serverUp() = runCatching { Socket("127.0.0.1", 5000).close() }.isSuccess

    @Test
    @Config(shadows = [StreamImageDecoder::class])
    fun photoCastsTheChosenFileAndTheOneTappedInTheStrip() {
        tv.start()
        // The selection flags asserted below show the strip holding a.jpg at position 0 and b.jpg
        // at position 1.
        val (first, second) = phoneFiles("Camera", "a.jpg" to jpeg(0xff0000), "b.jpg" to jpeg(0x00ff00))
        connectTv()
        val intent = castFromMediaScreen(MediaType.IMAGE)
        assertEquals(ImageCastActivity::class.java.name, intent.component?.className)
        val screen = open(ImageCastActivity::class.java, intent).setup()
        // The file chosen on the media screen is the first to reach the TV, compared byte for byte
        // with a.jpg on disk; its type follows the image media type.
        until("the TV showing a.jpg") { tv.lastFetchedBytes?.contentEquals(first.readBytes()) == true }
        assertEquals("image/jpeg", tv.lastFetchedContentType)
        loadingDialogClosed()

        val strip = screen.get().findViewById<RecyclerView>(R.id.rcvPhotos)
        until("the strip of the folder") { strip.findViewHolderForAdapterPosition(1) != null }
        // Tapping position 1 casts b.jpg and moves the selection flag to it, leaving a.jpg
        // unselected.
        strip.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        until("the TV showing b.jpg") { tv.lastFetchedBytes?.contentEquals(second.readBytes()) == true }
        assertEquals(listOf(false, true), (strip.adapter as ImageCastAdapter).currentList.map { it.isSelected })
        // Destroying the screen must stop the local server, so nothing accepts on port 5000
        // afterwards.
        screen.pause().stop().destroy()
        assertTrue(!serverUp())
    }

    @Test
    fun videoPlaysOnTheTvDrivenByTheScreensControls() {
        tv.start()
        // A 90 s MP4: its movie header (mvhd) with time scale 1000 and duration 90000.
        val mp4 = "ftypisommoovmvhd".toByteArray() + ByteArray(12) + byteArrayOf(0, 0, 3, -24, 0, 1, 95, -112)
        // durationMs is what the provider reports for the clip, 90_000 ms.
        val video = phoneFiles("Movies", "clip.mp4" to mp4, durationMs = 90_000).single()
        connectTv()
        val intent = castFromMediaScreen(MediaType.VIDEO)
        // Only create() runs here, so the total time, 90_000 ms shown as 01:30, is checked before
        // the lifecycle steps below start the screen and casting begins.
        val screen = open(MediaCastActivity::class.java, intent).create()
        val view = screen.get().window.decorView
        fun click(id: Int) = view.findViewById<View>(id).performClick()
        val progress = view.findViewById<TextView>(R.id.tv_progress_time)
        // Records how many actions the TV has seen, then waits for a GetPositionInfo after that
        // point and for the progress text to match. The text checked therefore comes from a
        // position read after the step just taken, not from an older one.
        fun shown(time: String) = tv.actions.size.let { n ->
            until("$time shown from the TV") { tv.actions.drop(n).contains("GetPositionInfo") && progress.text == time }
        }
        assertEquals("01:30", view.findViewById<TextView>(R.id.tv_total_time).text)
        screen.start().postCreate(null).resume().visible()

        // Casting starts without any tap: the TV is PLAYING and has fetched exactly the clip's
        // bytes, served with the generic video type.
        until("the video playing") { tv.transportState == "PLAYING" && tv.lastFetchedBytes?.contentEquals(video.readBytes()) == true }
        assertEquals("video/*", tv.lastFetchedContentType)
        loadingDialogClosed()
        // btnPlay toggles, so pressing it while the TV is PLAYING pauses it.
        click(R.id.btnPlay)
        until("paused") { tv.transportState == "PAUSED_PLAYBACK" }
        val bar = view.findViewById<SeekBar>(R.id.seekBarVideo)
        // The bar is driven through its listener as a drag would drive it: start tracking, move to
        // 45, stop. The stop reaches the TV as a seek to 45_000 ms.
        shadowOf(bar).onSeekBarChangeListener.apply {
            onStartTrackingTouch(bar)
            bar.progress = 45
            onStopTrackingTouch(bar)
        }
        until("seek to 0:45") { tv.positionMs() == 45_000L }
        shown("00:45")
        // Next and previous step by 10 s: from 45 s to 55 s and back to 45 s.
        click(R.id.btnNext)
        until("forward to 0:55") { tv.positionMs() == 55_000L }
        shown("00:55")
        click(R.id.btnPrevious)
        until("back to 0:45") { tv.positionMs() == 45_000L }
        shown("00:45")
        click(R.id.btnPlay)
        // The text comparison works because both sides are zero-padded mm:ss, so "00:46" sorts
        // after "00:45"; it shows playback moving on past the seek point.
        until("playing again, the time moving on") { tv.transportState == "PLAYING" && progress.text.toString() > "00:45" }
        // Plus and minus step the TV's volume by one, from 20 to 21 and back to 20.
        click(R.id.btnPlus)
        until("volume up") { tv.volume == 21 }
        click(R.id.btnMinus)
        until("volume down") { tv.volume == 20 }
        click(R.id.btnVolume)
        until("muted") { tv.muted }
        click(R.id.btnStop)
        until("stopped") { tv.transportState == "STOPPED" }
        // After a stop, repeat both sets the TV's play mode to REPEAT_ONE and starts playback
        // again.
        click(R.id.btnRepeat)
        until("playing in a loop") { tv.playMode == "REPEAT_ONE" && tv.transportState == "PLAYING" }

        // Closing the screen ends the session: the TV returns to STOPPED and the local server is
        // gone.
        screen.pause().stop().destroy()
        until("the session closed") { tv.transportState == "STOPPED" }
        assertTrue(!serverUp())
    }

    @Test
    fun webVideoLinkIsSentToTheTvAsItIs() {
        tv.start()
        // A small HTTP server on a free loopback port answers /watch.mp4 with three bytes, giving
        // the TV a real link to play.
        val web = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        web.createContext("/watch.mp4") { it.sendResponseHeaders(200, 3); it.responseBody.use { out -> out.write(byteArrayOf(1, 2, 3)) } }
        web.start()
        try {
            connectTv()
            val link = "http://127.0.0.1:${web.address.port}/watch.mp4"
            // The media is typed YOUTUBE with the link as its path. The TV must end up with this
            // URL unchanged, and the check below shows the local server was never started for it.
            open(MediaCastActivity::class.java, MediaCastActivity.getIntent(app, MediaType.YOUTUBE, Media("", "Clip", 0L, link, 0L))).setup()
            until("the link playing") { tv.transportState == "PLAYING" && tv.currentUri == link }
            assertTrue(!serverUp())
        } finally {
            // Stopped with no delay in finally, so a failed wait does not leave the port bound.
            web.stop(0)
        }
    }

    @Test
    fun withoutTvThePhotoScreenShowsTheErrorAndCastsNothing() {
        // The TV runs but connectTv is never called, so the app has no connected device.
        tv.start()
        val photo = phoneFiles("Camera", "a.jpg" to jpeg(0)).single()
        val media = Media("1", photo.name, photo.length(), photo.path, 0L, "Camera")
        open(ImageCastActivity::class.java, ImageCastActivity.getIntent(app, media)).setup()
        // Fake time and then real time give the screen's background work a chance to fail. The
        // toast must carry has_error, and the TV must have received no action at all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(500)
        assertEquals(app.getString(R.string.has_error), ShadowToast.getTextOfLatestToast())
        assertTrue(tv.actions.isEmpty() && !serverUp())
    }

    /**
     * A non-2xx reply leaves the body in errorStream, so that stream is read when present and
     * inputStream otherwise. The content type and body are returned, and the connection is closed
     * in finally.
     */
    private fun get(path: String): Pair<String?, ByteArray> {
        val connection = URL("http://127.0.0.1:5000$path").openConnection() as HttpURLConnection
        return try {
            connection.contentType to (connection.errorStream ?: connection.inputStream).use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }

    @Test
    fun serverGivesTheLastFileSetWhateverThePathWithTheTypeOfItsMedia() {
        val (photo, song) = phoneFiles("Files", "a.jpg" to Random.nextBytes(500), "b.mp3" to Random.nextBytes(700))
        val server = LocalServerManager()
        server.start(20000)
        try {
            // Before any file is set, every path is answered with the body "File not found".
            assertEquals("File not found", String(get("/storage/a.jpg").second))
            server.setContentType(MediaType.IMAGE)
            server.setFileInputStream(photo.path)
            // The path is ignored: /any/path gets the photo, typed from the media type set rather
            // than from a file extension.
            assertEquals("image/jpeg", get("/any/path").first)
            server.setContentType(MediaType.AUDIO)
            server.setFileInputStream(song.path)
            val (type, body) = get(photo.path)
            assertEquals("audio/*", type)
            assertArrayEquals(song.readBytes(), body)
            server.setContentType(MediaType.VIDEO)
            // Changing only the media type changes the next reply's Content-Type, with no new file
            // set.
            assertEquals("video/*", get("/").first)
        } finally {
            server.stop()
        }
    }

    @Test
    fun serverGivesTheByteRangeAPlayerSeeksTo() {
        val video = phoneFiles("Movies", "clip.mp4" to Random.nextBytes(1000)).single()
        // Type and file are set before start here, the reverse of the order in the previous test.
        val server = LocalServerManager().apply {
            setContentType(MediaType.VIDEO)
            setFileInputStream(video.path)
            start(20000)
        }
        try {
            val connection = URL("http://127.0.0.1:5000${video.path}").openConnection() as HttpURLConnection
            // An open range from byte 600 of a 1000-byte file gets 206 Partial Content and
            // Content-Range bytes 600-999/1000, and the body is the file's last 400 bytes.
            connection.setRequestProperty("Range", "bytes=600-")
            assertEquals(206, connection.responseCode)
            assertEquals("bytes 600-999/1000", connection.getHeaderField("Content-Range"))
            assertArrayEquals(video.readBytes().copyOfRange(600, 1000), connection.inputStream.use { it.readBytes() })
        } finally {
            server.stop()
        }
    }
}
