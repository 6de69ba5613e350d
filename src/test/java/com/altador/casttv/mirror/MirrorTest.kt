/*
 * Tests the app's mirror screens under Robolectric: the Smart TV button's fallback across cast
 * settings intents, the path from the main screen to the stream screen, route discovery on resume,
 * and the streaming cycle from capture consent through a served MJPEG stream to stop. The main
 * looper is paused, so helpers idle it explicitly. waitFor also sleeps between checks because the
 * stream server answers on real sockets. Robolectric does not run started services itself, so
 * runStartedService passes each intent the app sent to one MirrorCastService controller. setUp
 * points Wi-Fi at loopback so the test can reach the stream address, and tearDown stops the stream
 * and Koin so the next test can bind the same port.
 */
package com.altador.casttv.mirror

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.service.quicksettings.Tile
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouter
import com.altador.casttv.R
import com.altador.casttv.manager.DevicesManager
import com.altador.casttv.service.MirrorCastService
import com.altador.casttv.service.TileActionService
import com.altador.casttv.ui.main.MainActivity
import com.altador.casttv.ui.mirror.MirrorActivity
import com.altador.casttv.ui.mirror.MirrorWebBrowserActivity
import info.garbetia.screenstream.common.AppEvent
import info.garbetia.screenstream.common.module.StreamingModulesManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.io.DataInputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MirrorTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built on the first runStartedService and reused after that, so a later stop command reaches
     * the same service instance; null if a test never runs a service.
     */
    private var service: ServiceController<MirrorCastService>? = null
    /**
     * Start ids for onStartCommand; pre-incremented, so the first command gets 1 and each later
     * one gets the next number.
     */
    private var startId = 0

    @Before
    fun setUp() {
        // Granted before any screen or service is built, so posting notifications is allowed for
        // the whole test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric clears the system MediaRouter's state between tests while androidx's router (a static
        // kept from an earlier test) still uses it; the system router of this test's app sets it up again.
        app.getSystemService(Context.MEDIA_ROUTER_SERVICE)
        // The phone's Wi-Fi address, which the stream is served on, is this machine.
        val wifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifiInfo)
    }

    @After
    fun tearDown() {
        // The port must be free for the next test.
        GlobalContext.getOrNull()?.get<StreamingModulesManager>()?.sendEvent(AppEvent.StopStream)
        // Lets the main-thread work queued by the stop event run before the service is destroyed.
        idle()
        service?.destroy()
        // The next test's application starts Koin again, which needs the global context to be
        // stopped first.
        stopKoin()
    }

    /**
     * Runs main-looper tasks due within the given seconds, advancing the paused clock; with 0 it
     * runs only tasks that are already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Polls up to 200 times with 50 ms sleeps, about 10 seconds in all, idling before each
        // check so callbacks posted from other threads get delivered.
        repeat(200) {
            idle()
            if (condition()) return
            Thread.sleep(50)
        }
        fail("Timed out waiting for $what")
    }

    /**
     * Collects the text of every TextView under a view, depth first in child order; other leaf
     * views add nothing. This lets a dialog be searched without knowing its layout ids.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the service the app last started, as Android would. */
    private fun runStartedService() {
        // Consumes one queued start request per call, so callers call it once for each
        // startService the app makes.
        val intent = shadowOf(app).nextStartedService ?: return fail("No service started")
        // The first call builds and creates the service with this intent; later calls swap the new
        // intent into the existing controller before startCommand.
        service = (service ?: Robolectric.buildService(MirrorCastService::class.java, intent).create())
            .withIntent(intent).startCommand(0, ++startId)
        idle()
    }

    private fun smartTvTap(activity: Activity): String? {
        // Two seconds of looper time let delayed work posted during setup run before the tap.
        idle(2)
        activity.findViewById<View>(R.id.btnSmartTv).performClick()
        return shadowOf(activity).nextStartedActivity?.action
    }

    @Test
    fun smartTvTriesTheThreeCastSettingsInOrder() {
        // With checkActivities on, starting an intent that resolves to nothing throws, so the
        // screen must check resolution; at first no cast action resolves and a toast appears
        // instead.
        shadowOf(app).checkActivities(true)
        val activity = Robolectric.buildActivity(MirrorActivity::class.java).setup().get()
        assertNull(smartTvTap(activity))
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast())
        // Registrations pile up, and each round expects the newest action to win over the ones
        // already resolvable: the screen prefers WIFI_DISPLAY_SETTINGS, then the second action,
        // then CAST_SETTINGS.
        val actions = listOf("android.settings.CAST_SETTINGS", "com.samsung.wfd.LAUNCH_WFD_PICKER_DLG", "android.settings.WIFI_DISPLAY_SETTINGS")
        for (action in actions) {
            // A package and class name are enough for the intent to resolve to a target.
            val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = action } }
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(action), info)
            assertEquals(action, smartTvTap(activity))
        }
    }

    @Test
    fun mainScreenMirroringThenWebBrowserOpensTheStreamScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2)
        main.findViewById<View>(R.id.screenMirroring).performClick()
        val mirrorIntent = shadowOf(main).nextStartedActivity
        assertEquals(MirrorActivity::class.java.name, mirrorIntent.component?.className)
        // Built from the intent MainActivity started, so MirrorActivity gets the same extras the
        // app would pass.
        val mirror = Robolectric.buildActivity(MirrorActivity::class.java, mirrorIntent).setup().get()
        idle(2)
        mirror.findViewById<View>(R.id.btnWebBrowser).performClick()
        assertEquals(MirrorWebBrowserActivity::class.java.name, shadowOf(mirror).nextStartedActivity?.component?.className)
    }

    @Test
    fun resumeScansTheSystemCastRoutes() {
        // Stops the app's own scan first, so a discovery request seen later can only come from the
        // mirror screen's resume.
        DevicesManager.getInstance(app).onStopScan()
        // A provider added to androidx's router receives the router's combined discovery request,
        // so it shows whether anything is scanning for routes.
        val systemProvider = object : MediaRouteProvider(app) {}
        MediaRouter.getInstance(app).addProvider(systemProvider)
        idle()
        assertNull(systemProvider.discoveryRequest)
        Robolectric.buildActivity(MirrorActivity::class.java).setup()
        idle()
        assertNotNull(systemProvider.discoveryRequest)
        // Removed because the router is static and would keep this provider into later tests.
        MediaRouter.getInstance(app).removeProvider(systemProvider)
    }

    private fun openStreamScreen(): MirrorWebBrowserActivity {
        val activity = Robolectric.buildActivity(MirrorWebBrowserActivity::class.java).setup().get()
        // Start stays disabled until the streaming module is ready, which happens asynchronously,
        // so the test polls for it.
        waitFor("the streaming module") { activity.findViewById<View>(R.id.btnStartMirroring).isEnabled }
        assertEquals(app.getString(R.string.start_mirroring), activity.findViewById<TextView>(R.id.tvStartMirroring).text)
        return activity
    }

    /** Taps Start and answers the screen capture request. */
    private fun tapStartAndAnswer(activity: MirrorWebBrowserActivity, resultCode: Int) {
        activity.findViewById<View>(R.id.btnStartMirroring).performClick()
        idle()
        // Start must ask for capture consent through startActivityForResult.
        val capture = shadowOf(activity).nextStartedActivityForResult ?: return fail("Screen capture not asked")
        // A mediaProjection foreground service may start only once capture is granted.
        assertNull(shadowOf(app).peekNextStartedService())
        // Delivers the consent answer through the activity's result path, with an empty data
        // intent.
        shadowOf(activity).receiveResult(capture.intent, resultCode, Intent())
        idle()
    }

    private fun startStreaming(): MirrorWebBrowserActivity {
        val activity = openStreamScreen()
        tapStartAndAnswer(activity, Activity.RESULT_OK)
        // Consent makes the activity request MirrorCastService, which the test then runs; the
        // label switches to the stop text once the stream is up.
        runStartedService()
        waitFor("the stream") { activity.findViewById<TextView>(R.id.tvStartMirroring).text == app.getString(R.string.stop_mirroring) }
        return activity
    }

    private fun assertNotServed() {
        // Passes only when nothing listens on port 8080: a refused connection is the expected
        // outcome, any HTTP response fails the test, and other exceptions propagate.
        try {
            (URL("http://127.0.0.1:8080/").openConnection() as HttpURLConnection).responseCode
            fail("Stream still served")
        } catch (expected: ConnectException) {
        }
    }

    @Test
    fun grantedCaptureStreamsJpegFramesUntilStop() {
        val activity = startStreaming()
        val address = activity.findViewById<TextView>(R.id.tvHost).text.toString()
        assertEquals("http://127.0.0.1:8080", address)
        // The service must be in the foreground with its notification attached while streaming.
        assertTrue(shadowOf(service!!.get()).isLastForegroundNotificationAttached)

        val page = URL(address).readText()
        // The served page embeds the stream as an img element, and its src is a path that is
        // appended to the host address.
        val streamPath = Regex("<img src=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val stream = URL(address + streamPath).openConnection() as HttpURLConnection
        stream.readTimeout = 10_000
        // Parts of a multipart/x-mixed-replace response are separated by --boundary lines, so the
        // boundary is taken from the content type.
        val boundary = stream.contentType.substringAfter("multipart/x-mixed-replace; boundary=")
        val input = DataInputStream(stream.inputStream)
        // Reads bytes up to a newline and drops a trailing carriage return, so both CRLF and LF
        // line ends work; each byte becomes one char, which is enough for ASCII headers.
        fun line() = generateSequence { input.read().takeIf { it >= 0 } }.takeWhile { it != '\n'.code }
            .map { it.toChar() }.joinToString("").trimEnd('\r')
        assertEquals("--$boundary", line())
        // Headers run until the first empty line, and the body of Content-Length bytes follows;
        // for example, "Content-Length: 5120" gives a 5120-byte array read in full.
        val headers = generateSequence { line().takeIf { it.isNotEmpty() } }.toList()
        assertTrue(headers.toString(), "Content-Type: image/jpeg" in headers)
        val jpeg = ByteArray(headers.first { it.startsWith("Content-Length: ") }.substringAfter(": ").toInt())
        input.readFully(jpeg)
        stream.disconnect()
        // A JPEG starts with FF D8 and ends with FF D9, so checking both ends shows that a whole
        // first frame arrived, without decoding it.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), jpeg.copyOfRange(0, 2))
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD9.toByte()), jpeg.copyOfRange(jpeg.size - 2, jpeg.size))

        // Tapping again while streaming sends stop to the service as another start command, which
        // is run next.
        activity.findViewById<View>(R.id.btnStartMirroring).performClick()
        runStartedService()
        waitFor("the stop") { activity.findViewById<TextView>(R.id.tvStartMirroring).text == app.getString(R.string.start_mirroring) }
        assertNotServed()
    }

    @Test
    fun refusedCaptureShowsPermissionRequiredAndNoStream() {
        val activity = openStreamScreen()
        tapStartAndAnswer(activity, Activity.RESULT_CANCELED)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Refusing consent shows a dialog carrying the streaming module's permission-required
        // text.
        assertTrue(app.getString(info.garbetia.screenstream.mjpeg.R.string.mjpeg_stream_fragment_cast_permission_required)
            in texts(dialog.window!!.decorView))
        // No service may be requested after a refusal, and Start stays usable for another try.
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(activity.findViewById<View>(R.id.btnStartMirroring).isEnabled)
        assertEquals(app.getString(R.string.start_mirroring), activity.findViewById<TextView>(R.id.tvStartMirroring).text)
        assertNotServed()
    }

    @Test
    fun tileFollowsTheServiceAndStopsTheStream() {
        // The tile service is created directly, and onStartListening refreshes the tile from the
        // current streaming state.
        val tile = Robolectric.buildService(TileActionService::class.java).create().get()
        tile.onStartListening()
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
        assertEquals(app.getString(R.string.app_name), tile.qsTile.label)
        tile.onStopListening()

        val activity = startStreaming()
        tile.onStartListening()
        // Another start request is pending at this point, and it is run before the tile is
        // checked.
        runStartedService()
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        assertEquals(app.getString(R.string.stop), tile.qsTile.label)

        // A click on the active tile requests a stop through the service; afterwards the tile
        // stays ACTIVE while its label returns to the start text.
        tile.onClick()
        runStartedService()
        waitFor("the stop") { tile.qsTile.label == app.getString(R.string.start) }
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        assertEquals(app.getString(R.string.start_mirroring), activity.findViewById<TextView>(R.id.tvStartMirroring).text)
        assertNotServed()
    }
}
