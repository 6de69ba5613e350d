/*
 * Hosts an in-app WebView browser that reports loading progress, back and forward state and URL
 * changes to callbacks set by the host, saves each history update through the activity-scoped
 * BrowserViewModel, and, when that preference is on, answers requests to listed ad hosts with an
 * empty body. It also looks for playable media along three paths: request URLs whose extension
 * maps to a video or audio MIME type, Dailymotion HLS manifests fetched with OkHttp and parsed
 * line by line, and mobile YouTube watch pages passed to YouTubeExtractor. Every path hands a list
 * of Resolution entries to onDetectedLinkUrl, and the field currWatchingVideo is shared between
 * paths to suppress repeat reports for the same URL. The host should call setWebViewListener and
 * setUrl before initView, because configWebView loads the stored URL once, right after reading the
 * ad host list that request interception depends on.
 */
package com.altador.casttv.ui.browser

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.Log
import android.util.Patterns
import android.util.SparseArray
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.activityViewModels

import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile

import com.altador.casttv.AppApplication
import com.altador.casttv.R
import com.altador.casttv.data.local.WebsiteEntity
import com.altador.casttv.data.model.Resolution
import com.altador.casttv.databinding.FragmentWebviewBinding
import com.altador.casttv.ui.base.BaseFragment
import com.altador.casttv.utils.extension.toByteArray

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLEncoder
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request

class WebViewFragment : BaseFragment<FragmentWebviewBinding, BrowserViewModel>() {

    /**
     * Each callback stays null until setWebViewListener runs and is called through a safe call, so
     * events that arrive earlier are dropped without error.
     */
    private var onProgressChanged: ((progress: Int) -> Unit)? = null
    private var onShowProgress: ((show: Boolean) -> Unit)? = null
    private var canGoBackListener: ((canGoBack: Boolean) -> Unit)? = null
    private var canForwardListener: ((canForward: Boolean) -> Unit)? = null
    private var onChangeUrl: ((url: String) -> Unit)? = null
    private var onDetectedLinkUrl: ((resolution: List<Resolution>) -> Unit)? = null

    override val viewModel: BrowserViewModel by activityViewModels()
    private var url: String? = null
    /**
     * Filled by readAdServers as the whole ad host file joined with newlines, and searched as one
     * string for every intercepted request while ad blocking is on.
     */
    private lateinit var adservers: StringBuilder
    private var youTubeExtractor: YouTubeExtractor? = null
    /**
     * The last media or YouTube URL that was reported, written both by request interception and by
     * history updates, so the same clip found again by either path is not reported twice.
     */
    private var currWatchingVideo: String? = null

    /**
     * Stops overlapping manifest fetches: a call that arrives while one is running returns at once
     * instead of queuing.
     */
    private var isFetching = false
    private val httpRequestClient = OkHttpClient()

    override fun getFragmentName(): String {
        return "WebViewFragment"
    }

    /**
     * Creates the view model's state before the WebView is configured, since history saving in the
     * client goes through it.
     */
    override fun initView() {
        viewModel.init(requireContext())
        configWebView()
    }


    /**
     * Replaces all six callbacks together; a host that wants only some of them must still pass
     * no-op lambdas for the others.
     */
    fun setWebViewListener(
        onProgressChanged: (progress: Int) -> Unit,
        onShowProgress: (show: Boolean) -> Unit,
        canGoBackListener: (canGoBack: Boolean) -> Unit,
        canForwardListener: (canGoForward: Boolean) -> Unit,
        onChangeUrl: (url: String) -> Unit,
        onDetectedLinkUrl: (resolution: List<Resolution>) -> Unit
    ) {
        this.onProgressChanged = onProgressChanged
        this.canGoBackListener = canGoBackListener
        this.canForwardListener = canForwardListener
        this.onShowProgress = onShowProgress
        this.onChangeUrl = onChangeUrl
        this.onDetectedLinkUrl = onDetectedLinkUrl
    }

    fun canBackPrevious(): Boolean {
        return binding.webView.canGoBack()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configWebView() {
        readAdServers()
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowFileAccess = true
        // Each object is reachable from page scripts as a global under the given name, for example
        // window.Android, and only its @JavascriptInterface methods can be called.
        webView.addJavascriptInterface(VideoJavaScriptInterface(), "common")
        webView.addJavascriptInterface(HtmlJavaScriptInterface(), "bridge")
        webView.addJavascriptInterface(AndroidBridgeInterface(), "Android")
        // Script may open windows only while popup blocking is off (the WebView default is not to).
        webView.settings.javaScriptCanOpenWindowsAutomatically =
            !(requireActivity().application as AppApplication).sharedPref.isPopupBrowserBlock

        // This client replaces the plain WebChromeClient set a few lines above, so progress events
        // reach onProgressChanged.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                onProgressChanged?.invoke(newProgress)
            }

            override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                super.onReceivedIcon(view, icon)
            }

        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onShowProgress?.invoke(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onShowProgress?.invoke(false)
            }

            /**
             * Phát hiện link video
             */
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // WebView calls this on a background thread for every resource, so the checks
                // below run for images and scripts as well as pages; the URL text becomes "null"
                // when the request is null.
                if (request?.url.toString().contains("m.youtube.com") || request?.url.toString()
                        .contains("buzzvideos.com") ||
                    request?.url.toString().contains("dailymotion.com")
                ) {
                    // these sites are handled by the dedicated extractors
                } else {
                    executeJavaScript(view)

                    val path = request?.url.toString()
                    val extension = MimeTypeMap.getFileExtensionFromUrl(path)
                    // An unknown extension gives a null MIME type, which becomes the empty text
                    // and fails both prefix checks. Example: ".../clip.mp4" gives "mp4", then
                    // "video/mp4".
                    val type = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension).orEmpty()
                    // The audio test has no trailing slash, so any type that starts with "audio"
                    // passes.
                    if ((type.startsWith("video/") || type.startsWith("audio")) &&
                        currWatchingVideo != request?.url.toString()
                    ) {
                        currWatchingVideo = request?.url.toString()
                        // The report is posted to the main thread because this callback does not
                        // run there.
                        val scope = CoroutineScope(Dispatchers.Main)
                        scope.launch {
                            request?.url?.let { uri ->
                                val resolution = listOf(
                                    Resolution(
                                        name = view?.title,
                                        extension = type,
                                        url = uri.toString(),
                                        height = null,
                                        videoLength = 0,
                                        image = uri.toString()
                                    )
                                )
                                onDetectedLinkUrl?.invoke(resolution)
                            }
                        }
                    }
                }
                // Runs the manifest fetch inline, so this request waits until the manifest has
                // been downloaded and parsed.
                if (request?.url.toString()
                        .matches("https://www.dailymotion.com/cdn/manifest/video/.*\\.m3u8\\?sec=.*".toRegex())
                ) {
                    handleDailymotionManifest(request?.url.toString())
                }

                // chặn qc
                if ((requireActivity().application as AppApplication).sharedPref.isAdBrowserBlock) {
                    val emptyResponse = "".toByteArray()
                    val emptyInputStream = ByteArrayInputStream(emptyResponse)
                    val uriHost = request?.url?.host
                    // The host is matched as text right after five colons anywhere in the file; a
                    // null host gives ":::::null".
                    if (this@WebViewFragment.adservers.toString().contains(":::::$uriHost")) {
                        return WebResourceResponse(
                            "text/plain",
                            "utf-8",
                            emptyInputStream
                        )
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }

            // Returning false lets the WebView load every link itself rather than passing it to
            // another app.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return false
            }

            // Called on every history change, reloads included, so the same page can be saved more
            // than once.
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                viewModel.saveHistory(
                    context = requireActivity().application,
                    browserEntity = WebsiteEntity(
                        title = view?.title ?: getString(R.string.unknown),
                        webUrl = url,
                        time = System.currentTimeMillis(),
                        icon = view?.favicon?.toByteArray(80)
                    )
                )

                if (view != null) {
                    canGoBackListener?.invoke(view.canGoBack())
                    canForwardListener?.invoke(view.canGoForward())
                    // Exceptions thrown by the URL callback or by starting YouTube extraction are
                    // swallowed here, so they cannot reach the WebView client.
                    runCatching {

                        view.url?.let {
                            this@WebViewFragment.onChangeUrl?.invoke(it)
                        }
                        if (view.url.toString().contains("m.youtube.com/watch?")) {
                            handleYoutubeUrl(view)
                        }
                    }
                }
            }

        }
        // Loads nothing when setUrl was not called with non-empty text before this point.
        url?.let { binding.webView.loadUrl(it) }
    }

    /**
     * Makes a blocking OkHttp call, so it must be kept off the main thread.
     */
    private fun handleDailymotionManifest(manifestUrl: String) {
        if (isFetching) return
        isFetching = true

        try {
            val listResolution = mutableListOf<Resolution>()
            val req = Request.Builder().url(manifestUrl).build()
            // A non-success status, a line without an "x" in the resolution, or a non-numeric
            // height all raise exceptions that the catch below swallows, so none of the parsed
            // entries are reported in those cases.
            httpRequestClient.newCall(req).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Unexpected code $response")
                response.body?.string()?.split("\n")?.forEach {
                    if (it.contains("dailymotion.com")) {
                        val p =
                            Pattern.compile("RESOLUTION=([0-9x]+),NAME=\"(.*)\",PROGRESSIVE-URI=\"(.*)#")
                        val m = p.matcher(it)
                        if (m.find()) {
                            val resolution = m.group(1)
                            val title = m.group(2)
                            val url = m.group(3)
                            val height = resolution!!.split("x")[1].toInt()
                            listResolution.add(
                                Resolution(
                                    name = title,
                                    height = height,
                                    url = url,
                                    extension = "mp4",
                                    videoLength = 0,
                                    image = url
                                )
                            )
                        }
                    }
                }

                if (listResolution.isNotEmpty()) {
                    CoroutineScope(Dispatchers.Main).launch {
                        onDetectedLinkUrl?.invoke(listResolution)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Reset even after a failure, so the next manifest request can fetch again.
            isFetching = false
        }
    }

    /**
     * Each new watch URL cancels the pending extraction before a new one starts, so only the
     * latest video can report its results.
     */
    private fun handleYoutubeUrl(view: WebView?) {
        if (view?.url.toString().contains("m.youtube.com/watch?")) {
            if (currWatchingVideo == view?.url.toString()) {
                return
            }

            currWatchingVideo = view?.url.toString()
            youTubeExtractor?.cancel(true)

            val listResolution = mutableListOf<Resolution>()
            youTubeExtractor = object : YouTubeExtractor(requireContext()) {
                override fun onExtractionComplete(
                    ytFiles: SparseArray<YtFile>?,
                    videoMeta: VideoMeta?
                ) {
                    ytFiles?.let { files ->
                        // Iterate over it
                        for (i in 0 until files.size()) {
                            val ytFile: YtFile = files.valueAt(i)
                            // Formats whose height is -1 are skipped and do not appear in the
                            // list.
                            if (ytFile.format.height == -1) {
                            } else {
                                // webm entries get a null height, so distinctBy keeps at most one
                                // of them.
                                if (ytFile.format.ext == "webm") {
                                    listResolution.add(
                                        Resolution(
                                            name = videoMeta?.title,
                                            extension = "webm",
                                            url = ytFile.url,
                                            height = null,
                                            videoLength = videoMeta?.videoLength ?: 0,
                                            image = videoMeta?.thumbUrl
                                        )
                                    )
                                } else {
                                    listResolution.add(
                                        Resolution(
                                            name = videoMeta?.title,
                                            extension = ytFile.format.ext,
                                            height = ytFile.format.height,
                                            url = ytFile.url,
                                            videoLength = videoMeta?.videoLength ?: 0,
                                            image = videoMeta?.thumbUrl
                                        )
                                    )
                                }
                            }
                        }
                    }
                    if (listResolution.isNotEmpty()) {
                        // One entry per height, highest first. The single null-height entry sorts
                        // last. Example: 720, 360, 720, webm gives 720, 360, webm.
                        val listResolutionDistinct = listResolution.distinctBy {
                            it.height
                        }.sortedByDescending {
                            it.height
                        }
                        listResolution.addAll(listResolutionDistinct)
                        onDetectedLinkUrl?.invoke(listResolutionDistinct)
                    }
                }
            }

            // Extraction runs asynchronously; results arrive later in onExtractionComplete.
            youTubeExtractor?.extract(currWatchingVideo)
        }
    }

    /**
     *  check hợp lệ url
     *  if true load web liên kết,
     *  if false search google
     */
    private fun isValidUrl(url: String): Boolean {
        // The whole text must match; "example.com" passes, but "cast tv" fails because of the
        // space and becomes a search.
        return Patterns.WEB_URL.matcher(url).matches()
    }

    /**
     * The Google search page for text that is not a web address; the text is URL-encoded.
     */
    private fun searchUrl(text: String) = "https://www.google.com/search?q=${URLEncoder.encode(text, "UTF-8")}"

    /**
     * @param url link
     */
    fun setUrl(url: String?) {
        // Null or empty text leaves the stored URL unchanged; otherwise it is only stored, and
        // loading waits for configWebView.
        if (url.isNullOrEmpty().not()) {
            this.url = if (url?.let { isValidUrl(it) } == false) {
                searchUrl(url)
            } else {
                url
            }

        }
    }

    /**
     * Reload trang web
     */
    fun reloadWebView() {
        binding.webView.reload()
    }

    /**
     * điều hướng trang web, hỗ trợ từ khóa search google
     */
    fun gotoUrl(search: String?) {
        // Unlike setUrl, this loads at once and needs the binding to exist, and it ignores null or
        // empty text.
        if (search.isNullOrEmpty().not()) {
            if (isValidUrl(search!!)) {
                binding.webView.loadUrl(search)
            } else {
                binding.webView.loadUrl(searchUrl(search))
            }
        }
    }

    /**
     * ExecuteJavaScript web cần dò link
     */
    private fun executeJavaScript(webView: WebView?) {
        // The posted block runs on the WebView's thread and does nothing.
        if (webView == null) return
        webView.post {
        }

    }

    fun goBack() {
        // bindingOrNull is null when the view is gone, so the call only logs a warning instead of
        // failing.
        bindingOrNull?.webView?.let {
            if (it.canGoBack()) {
                it.goBack()
            }
        } ?: run {
            Log.w("WebViewFragment", "Binding is null when goBack() called")
        }
    }

    fun goForward() {
        bindingOrNull?.webView?.let {
            if (it.canGoForward()) {
                it.goForward()
            }
        } ?: run {
            Log.w("WebViewFragment", "Binding is null when goForward() called")
        }
    }

    inner class VideoJavaScriptInterface {

        @JavascriptInterface
        fun onGetVideo(title: String?, src: String?, type: String?) {

            if (src != null) {
                if (src.isNotEmpty()) {
                    if (src.startsWith("blob:")) {

                    } else {

                    }
                }
            }

        }

    }

    inner class HtmlJavaScriptInterface {

        @JavascriptInterface
        fun onGetHtml(title: String?, src: String?) {
        }
    }

    inner class AndroidBridgeInterface {
        @JavascriptInterface
        fun onLoadedContent(data: String?) {
        }
    }

    /**
     * Reads a raw resource line by line and adds a newline after each line; it returns an empty
     * string if reading fails.
     */
    private fun readFileJS(fileId: Int): String {
        val builder = StringBuilder()
        val ins = resources.openRawResource(fileId)
        val read = BufferedReader(InputStreamReader(ins))
        return try {
            var line: String? = ""
            while (read.readLine().also { line = it } != null) {
                builder.append(line).append("\n")
            }
            builder.toString()

        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Reading stops at the first IOException, so any lines read before it stay in the list, and
     * the finally block closes the reader either way.
     */
    private fun readAdServers() {
        adservers = StringBuilder()
        val ins = resources.openRawResource(R.raw.ad_block_domain)
        val read = BufferedReader(InputStreamReader(ins))
        try {
            var line: String? = ""
            while (read.readLine().also { line = it } != null) {
                adservers.append(line)
                    .append("\n")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            read.close()
        }
    }

    companion object {
        const val TAG = "WebBrowserFragment"
    }

    override fun observer() {

    }

    /**
     * The WebView is paused and destroyed before the base class finishes destroying the fragment,
     * so no page keeps running after the fragment is gone.
     */
    override fun onDestroy() {
        binding.webView.onPause()
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun inflateView(): FragmentWebviewBinding {
        return FragmentWebviewBinding.inflate(layoutInflater)
    }

}
