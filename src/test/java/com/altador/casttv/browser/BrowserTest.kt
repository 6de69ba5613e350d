/*
 * Drives the in-app browser reached from the main screen: its home sites and address bar, back,
 * forward and reload, the last-visits list kept in shared preferences, the history screen, the ad
 * and popup blocker settings, and offering found video links and casting one to a TV found over
 * SSDP. Page commits are fed by hand to the web view client through the Robolectric shadow, and
 * the helpers pump the main looper while waiting for saves and lists that fill asynchronously.
 * setUp and tearDown reset discovery, the database singleton and Koin around each test.
 */
package com.altador.casttv.browser

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import at.huber.youtubeExtractor.YouTubeExtractor
import com.altador.casttv.AppApplication
import com.altador.casttv.R
import com.altador.casttv.data.local.CastTvDatabase
import com.altador.casttv.data.model.Media
import com.altador.casttv.ui.bottomsheet.BottomSheetResolution
import com.altador.casttv.ui.browser.BrowserActivity
import com.altador.casttv.ui.browser.history.BrowserHistoryActivity
import com.altador.casttv.ui.main.MainActivity
import com.altador.casttv.ui.media.cast.MediaCastActivity
import com.altador.tvstandin.TvStandIn
import com.connectsdk.discovery.DiscoveryManager
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    private val app: AppApplication get() = RuntimeEnvironment.getApplication() as AppApplication
    /**
     * A port the system hands out for a UDP socket, closed again at once; discovery is pointed at
     * it, so no TV answers unless a test starts one on that port, as the casting test does.
     */
    private val freePort = DatagramSocket(0, InetAddress.getByName("127.0.0.1")).use { it.localPort }

    @Before
    fun setUp() {
        DiscoveryManager.ssdpTarget = "127.0.0.1:$freePort"
    }

    @After
    fun tearDown() {
        // Disconnecting and stopping the scan, then closing and dropping the database singleton
        // and stopping Koin, leaves nothing from this test for the next one's application.
        app.devicesDiscoveryManager.disconnectDevice()
        app.devicesDiscoveryManager.onStopScan()
        CastTvDatabase.getInstance(app)?.close()
        CastTvDatabase.destroyInstance()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 20 seconds, idling the main looper every 20 ms so results posted from other
     * threads reach the views; the final assert fails the test if the condition never held.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(condition())
    }

    /**
     * The browser is built from the intent the main screen started, so it gets whatever extras the
     * tapped button put in it.
     */
    private fun fromMain(button: Int): BrowserActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(button).performClick()
        idle()
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        return browser
    }

    private fun web(activity: Activity) = activity.findViewById<WebView>(R.id.webView)

    /** The web view commits a page (a new one, or one it went back to): the fragment's client hears of it, and the save is awaited. */
    private fun visit(activity: Activity, url: String, newEntry: Boolean = true) {
        // Advances the looper clock a second before each commit.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // The wait below ends only when the saved last-visit list changes, so a commit that left
        // it as it was would time out.
        val before = app.sharedPref.getListBrowserLastVisit()
        // A new page goes into the shadow's back-forward list, which the previous and next buttons
        // follow; a commit of a page gone back to adds no entry.
        if (newEntry) shadowOf(web(activity)).pushEntryToHistory(url)
        shadowOf(web(activity)).webViewClient.doUpdateVisitedHistory(web(activity), url, false)
        waitUntil { app.sharedPref.getListBrowserLastVisit() != before }
    }

    private fun texts(list: RecyclerView, id: Int): List<String> {
        // Measuring and laying out at 1080 by 1920 makes the list create its row views; only rows
        // that are laid out are read, in screen order.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    private fun row(list: RecyclerView, id: Int, text: String): View =
        list.getChildAt(texts(list, id).indexOf(text))

    /**
     * Opens the more menu, finds the first ListView in the popup depth first and clicks
     * [position]; in these tests 0 opens history and 1 the blocker settings.
     */
    private fun pickBrowserMenu(activity: BrowserActivity, position: Int) {
        shadowOf(activity).clickMenuItem(R.id.more)
        fun find(v: View): ListView? = v as? ListView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val list = find(shadowOf(app).latestPopupWindow.contentView)!!
        list.performItemClick(null, position, list.adapter.getItemId(position))
        idle()
    }

    /**
     * A sub-resource GET for [url], of the kind the web view passes to shouldInterceptRequest.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun homeOpensSitesTypedAddressesAndSearches() {
        val browser = fromMain(R.id.google)
        assertEquals("https://google.com", shadowOf(web(browser)).lastLoadedUrl)
        browser.findViewById<View>(R.id.btnHome).performClick()
        idle()
        val sites = browser.findViewById<RecyclerView>(R.id.rcvExplore)
        assertEquals(12, sites.adapter!!.itemCount)
        row(sites, R.id.titleWeb, "Yahoo").findViewById<View>(R.id.ll_item).performClick()
        idle()
        val bar = browser.findViewById<TextView>(R.id.edtSearchWeb)
        assertEquals("https://yahoo.com", bar.text.toString())
        assertEquals("https://yahoo.com", shadowOf(web(browser)).lastLoadedUrl)

        bar.text = "cast my holiday videos"
        // Text that is not an address is searched on Google with spaces as plus signs; an address
        // is loaded as typed.
        bar.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertEquals("https://www.google.com/search?q=cast+my+holiday+videos", shadowOf(web(browser)).lastLoadedUrl)
        bar.text = "https://example.org/news"
        bar.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertEquals("https://example.org/news", shadowOf(web(browser)).lastLoadedUrl)

        visit(browser, "https://yahoo.com")
        visit(browser, "https://example.org/news")
        // A commit also writes its address into the bar.
        assertEquals("https://example.org/news", bar.text.toString())
        assertTrue(browser.findViewById<View>(R.id.btnPrevious).isEnabled)
        assertFalse(browser.findViewById<View>(R.id.btnNext).isEnabled)
        browser.findViewById<View>(R.id.btnPrevious).performClick()
        assertEquals("https://yahoo.com", web(browser).url)
        // Going back needs a commit of the older page, without a new entry, before next is
        // enabled.
        visit(browser, "https://yahoo.com", newEntry = false)
        assertTrue(browser.findViewById<View>(R.id.btnNext).isEnabled)
        browser.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("https://example.org/news", web(browser).url)
        browser.findViewById<View>(R.id.btnReload).performClick()
        assertEquals(1, shadowOf(web(browser)).reloadInvocations)

        browser.findViewById<View>(R.id.btnHome).performClick()
        idle()
        assertNull(browser.findViewById<View>(R.id.webView))
        browser.onBackPressedDispatcher.onBackPressed()
        // Back on the home page does not finish; it opens a dialog, and only its exit button
        // finishes the browser.
        assertFalse(browser.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnExit).performClick()
        assertTrue(browser.isFinishing)
    }

    @Test
    fun lastVisitsKeepTheTwoNewestFirst() {
        val browser = fromMain(R.id.youtube)
        // Three visits, of which the home page keeps the two newest, newest first.
        visit(browser, "https://m.youtube.com/")
        visit(browser, "https://example.org/a")
        visit(browser, "https://example.org/b")
        browser.findViewById<View>(R.id.btnHome).performClick()
        idle()
        val lastVisits = browser.findViewById<RecyclerView>(R.id.rcvLastVisited)
        assertEquals(listOf("https://example.org/b", "https://example.org/a"), texts(lastVisits, R.id.tvDescWebsite))

        browser.findViewById<View>(R.id.btnDeleteLastVisited).performClick()
        idle()
        // Clearing the list hides its whole section.
        assertEquals(View.GONE, browser.findViewById<View>(R.id.layoutLastVisited).visibility)
    }

    @Test
    fun historyListsReopensAndDeletesPages() {
        val browser = fromMain(R.id.moreWeb)
        row(browser.findViewById(R.id.rcvExplore), R.id.titleWeb, "Vimeo").findViewById<View>(R.id.ll_item).performClick()
        idle()
        visit(browser, "https://vimeo.com/")
        visit(browser, "https://vimeo.com/channels")
        // Menu item 0 opens history for a result, which the test later hands back by hand.
        pickBrowserMenu(browser, 0)
        val started = shadowOf(browser).nextStartedActivityForResult
        var history = Robolectric.buildActivity(BrowserHistoryActivity::class.java, started.intent).setup().get()
        var pages = history.findViewById<RecyclerView>(R.id.rcvHistory)
        waitUntil { pages.adapter!!.itemCount == 2 }
        assertEquals(listOf("https://vimeo.com/", "https://vimeo.com/channels"), texts(pages, R.id.tvDescWebsite))

        row(pages, R.id.tvDescWebsite, "https://vimeo.com/channels").findViewById<View>(R.id.icDeleteItem).performClick()
        waitUntil { pages.adapter!!.itemCount == 1 }
        browser.findViewById<View>(R.id.btnHome).performClick()
        idle()
        // Deleting from history also drops the page from the last visits.
        assertEquals(listOf("https://vimeo.com/"), texts(browser.findViewById(R.id.rcvLastVisited), R.id.tvDescWebsite))

        // Multi-select shows a checkbox on each row and the delete-all button; the toolbar's image
        // button, taken as its navigation button, leaves that mode again without closing the
        // screen.
        shadowOf(history).clickMenuItem(R.id.select_multi)
        texts(pages, R.id.tvDescWebsite)
        assertEquals(View.VISIBLE, pages.getChildAt(0).findViewById<View>(R.id.ivCheckBox).visibility)
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.btnDeleteAll).visibility)
        val toolbar = history.findViewById<ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        texts(pages, R.id.tvDescWebsite)
        assertEquals(View.GONE, pages.getChildAt(0).findViewById<View>(R.id.ivCheckBox).visibility)
        assertEquals(View.GONE, history.findViewById<View>(R.id.btnDeleteAll).visibility)
        assertFalse(history.isFinishing)

        // A tap on a row outside multi-select finishes history with the page as its result, which
        // the browser loads once it receives it.
        pages.getChildAt(0).performClick()
        assertTrue(history.isFinishing)
        shadowOf(browser).receiveResult(started.intent, shadowOf(history).resultCode, shadowOf(history).resultIntent)
        idle()
        assertEquals("https://vimeo.com/", shadowOf(web(browser)).lastLoadedUrl)

        history = Robolectric.buildActivity(BrowserHistoryActivity::class.java, started.intent).setup().get()
        pages = history.findViewById(R.id.rcvHistory)
        waitUntil { pages.adapter!!.itemCount == 1 }
        shadowOf(history).clickMenuItem(R.id.select_multi)
        history.findViewById<View>(R.id.btnDeleteAll).performClick()
        // Deleting all empties both the history list and the saved last visits.
        waitUntil { pages.adapter!!.itemCount == 0 && app.sharedPref.getListBrowserLastVisit().isEmpty() }
    }

    @Test
    fun blockerSettingsEmptyListedAdHostsAndStopPopups() {
        app.sharedPref.isAdBrowserBlock = false
        app.sharedPref.isPopupBrowserBlock = false
        val browser = fromMain(R.id.google)
        val client = shadowOf(web(browser)).webViewClient
        // With blocking off, even an ad host is passed on, and pages may open windows by
        // themselves.
        assertNull(client.shouldInterceptRequest(web(browser), request("https://ad.doubleclick.net/ad.js")))
        assertTrue(web(browser).settings.javaScriptCanOpenWindowsAutomatically)

        pickBrowserMenu(browser, 1)
        val dialog = ShadowDialog.getLatestDialog()
        val ads = dialog.findViewById<SwitchCompat>(R.id.switchAdBlock)
        val popups = dialog.findViewById<SwitchCompat>(R.id.swPopupBlocker)
        assertFalse(ads.isChecked || popups.isChecked)
        ads.isChecked = true
        popups.isChecked = true
        dialog.findViewById<View>(R.id.btnAccept).performClick()
        // Accept saves both switches to shared preferences.
        assertTrue(app.sharedPref.isAdBrowserBlock && app.sharedPref.isPopupBrowserBlock)

        // The client taken before the change now answers an ad host with an empty body and still
        // passes other hosts, so it reads the setting on each request.
        val blocked = client.shouldInterceptRequest(web(browser), request("https://ad.doubleclick.net/ad.js"))
        assertEquals(0, blocked.data.readBytes().size)
        assertNull(client.shouldInterceptRequest(web(browser), request("https://example.org/app.js")))

        browser.findViewById<View>(R.id.btnHome).performClick()
        idle()
        row(browser.findViewById(R.id.rcvExplore), R.id.titleWeb, "ESPN").findViewById<View>(R.id.ll_item).performClick()
        idle()
        // The popup setting shows on the web view once the next site is loaded.
        assertFalse(web(browser).settings.javaScriptCanOpenWindowsAutomatically)
    }

    @Test
    fun requestsWithoutAKnownExtensionGoOnToTheAdCheck() {
        app.sharedPref.isAdBrowserBlock = true
        val browser = fromMain(R.id.moreWeb)
        row(browser.findViewById(R.id.rcvExplore), R.id.titleWeb, "Twitch").findViewById<View>(R.id.ll_item).performClick()
        idle()
        val client = shadowOf(web(browser)).webViewClient
        // Addresses without a known media extension are passed on; a request to an ad host still
        // gets an empty body, while one ending in .mp4 opens the resolution sheet.
        assertNull(client.shouldInterceptRequest(web(browser), request("https://m.twitch.tv")))
        assertNull(client.shouldInterceptRequest(web(browser), request("https://www.google.com/search?q=tide+tables")))
        val beacon = client.shouldInterceptRequest(web(browser), request("https://googleads.g.doubleclick.net/pagead/viewthroughconversion"))
        assertEquals(0, beacon.data.readBytes().size)
        client.shouldInterceptRequest(web(browser), request("https://m.twitch.tv/clip.mp4"))
        waitUntil { browser.supportFragmentManager.fragments.any { it is BottomSheetResolution } }
    }

    @Test
    fun videoLinksAreOfferedAndCastToTheConnectedTv() {
        // A watch page holding a player response with two 720 video formats, one 360 format and
        // one audio-only format.
        val page = """<script>var ytInitialPlayerResponse = {"streamingData":{"formats":[
            {"itag":18,"url":"http://127.0.0.1:9/360.mp4","mimeType":"video/mp4; codecs=\"avc1\"","height":360}],
            "adaptiveFormats":[{"itag":22,"url":"http://127.0.0.1:9/720.mp4","mimeType":"video/mp4","height":720},
            {"itag":136,"url":"http://127.0.0.1:9/720b.mp4","mimeType":"video/mp4","height":720},
            {"itag":140,"url":"http://127.0.0.1:9/a.m4a","mimeType":"audio/mp4"}]},
            "videoDetails":{"title":"Cats","lengthSeconds":"95"}};</script>""".toByteArray()
        val asked = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            asked += exchange.requestURI.toString()
            exchange.sendResponseHeaders(200, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        server.start()
        val host = YouTubeExtractor.host
        // The extractor fetches from this local server, and asked records each path it requests.
        YouTubeExtractor.host = "http://127.0.0.1:${server.address.port}"
        // The TV answers on the port discovery is pointed at.
        val tv = TvStandIn("Kitchen TV", ssdpPort = freePort).start()
        try {
            val browser = fromMain(R.id.youtube)
            visit(browser, "https://m.youtube.com/watch?v=Cats0123456")
            waitUntil { browser.supportFragmentManager.fragments.any { it is BottomSheetResolution } }
            assertEquals(listOf("/watch?v=Cats0123456"), asked)
            val sheet = browser.supportFragmentManager.fragments.first { it is BottomSheetResolution } as BottomSheetResolution
            val links = sheet.dialog!!.findViewById<RecyclerView>(R.id.rl_resolution)
            // The four formats become two links: the two 720 heights give one, the audio format
            // none, and the higher one comes first.
            assertEquals(listOf("720", "360"), texts(links, R.id.tv_unit))

            links.getChildAt(0).performClick()
            idle()
            // With no TV connected, a tap opens the device dialog instead of a cast screen.
            assertNull(shadowOf(browser).nextStartedActivity)
            val devices = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rcvDevices)
            waitUntil { devices.adapter!!.itemCount == 1 }
            row(devices, R.id.tvNameDevice, "Kitchen TV").performClick()
            waitUntil { app.devicesDiscoveryManager.isRemoteMediaSelected() }

            // A direct video request while the sheet is open replaces its links with that one, and
            // no second sheet is opened.
            shadowOf(web(browser)).webViewClient.shouldInterceptRequest(web(browser), request("https://cdn.example.org/clip.mp4"))
            waitUntil { links.adapter!!.itemCount == 1 }
            assertEquals(1, browser.supportFragmentManager.fragments.count { it is BottomSheetResolution })
            // Idling a second and laying out again lets the sheet show its new row before it is
            // tapped.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            texts(links, R.id.tv_unit)
            links.getChildAt(0).performClick()
            val cast = shadowOf(browser).nextStartedActivity
            assertEquals(MediaCastActivity::class.java.name, cast.component!!.className)
            // With a TV connected, the tap starts the cast screen with the link's Media as an
            // extra.
            assertEquals("https://cdn.example.org/clip.mp4", (cast.getSerializableExtra("KEY_MEDIA_DATA") as Media).pathFile)
        } finally {
            // Stops the TV and server and restores the extractor's host even when an assertion
            // failed, since the host is a setting on the class rather than on one instance.
            tv.stop()
            server.stop(0)
            YouTubeExtractor.host = host
        }
    }
}
