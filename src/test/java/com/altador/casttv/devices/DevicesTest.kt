/*
 * Robolectric tests of finding and connecting TVs through the app's discovery manager and the
 * screens that show it: DevicesActivity, MainActivity's header and MediaActivity's cast dialog.
 * Each test takes a free loopback UDP port in setUp. DiscoveryManager's SSDP searches go to that
 * port every 300 ms, and every TvStandIn made by tv() answers on it, so TVs started after a screen
 * opens appear within a few searches. waitFor and settle alternate 30 ms real sleeps with 20 ms of
 * main-looper time, because answers arrive on background threads while list and dialog updates run
 * on the main looper.
 */
package com.altador.casttv.devices

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.altador.casttv.AppApplication
import com.altador.casttv.R
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.ui.devices.DevicesActivity
import com.altador.casttv.ui.main.MainActivity
import com.altador.casttv.ui.media.MediaActivity
import com.altador.tvstandin.TvStandIn
import com.connectsdk.discovery.DiscoveryManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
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
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DevicesTest {
    private val app: AppApplication get() = RuntimeEnvironment.getApplication() as AppApplication
    private val manager get() = app.devicesDiscoveryManager
    /**
     * Every TV made by tv() is recorded so tearDown stops it, including when a test fails midway.
     */
    private val tvs = ArrayList<TvStandIn>()
    private var ssdpPort = 0

    @Before
    fun setUp() {
        app.sharedPref.firstOpen = false
        ssdpPort = DatagramSocket(InetSocketAddress("127.0.0.1", 0)).use { it.localPort }
        DiscoveryManager.ssdpTarget = "127.0.0.1:$ssdpPort"
        // Searches are spaced 300 ms apart, so newly started TVs and a rescan show up within a
        // fraction of a second.
        DiscoveryManager.searchIntervalMs = 300
    }

    @After
    fun tearDown() {
        // The manager is one per process: leave it without a TV and without a scan for the next test.
        manager.disconnectDevice()
        manager.onStopScan()
        tvs.forEach { it.stop() }
        Thread.sleep(200)
        stopKoin()
    }

    /**
     * start() returns the TV itself, so it is started, recorded and returned in one chain; a null
     * pairingType is passed on as is.
     */
    private fun tv(name: String, model: String, pairingType: String? = null) =
        TvStandIn(name, model, ssdpPort, pairingType).start().also { tvs += it }

    /**
     * Real time first lets background threads deliver, then fake time lets the main looper run
     * what they posted.
     */
    private fun step() {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /**
     * Fails after 10 s of wall-clock time with the given label; a condition that is already true
     * returns without any step.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            step()
        }
    }

    /**
     * Runs steps for a fixed time whatever happens, for checks that something does not occur, such
     * as a late pairing or a TV found after the scan stopped.
     */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) step()
    }

    /**
     * Measuring and laying the list out at exactly 1080x1920 binds view holders without the window
     * being drawn. findViewHolderForAdapterPosition is null for a position not laid out, so every
     * call lays the list out again to pick up the latest data. All rows must fit in that height.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * The row's tvNameDevice shows the TV's model name, for example LR-55 rather than Living Room
     * TV, as the assertions rely on.
     */
    private fun names(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.tvNameDevice).text.toString() }

    /**
     * A row counts as connected when its lottieCasting view is visible.
     */
    private fun casting(row: View) = row.findViewById<View>(R.id.lottieCasting).visibility == View.VISIBLE

    private fun openDevices(): Pair<DevicesActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(DevicesActivity::class.java).setup().get()
        return activity to activity.findViewById(R.id.rcvDevices)
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Depth-first search that returns the first view of the type in child order, starting with the
     * view itself.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun devicesScreenListsTvsByNameConnectsAndReleases() {
        val (activity, list) = openDevices()
        val progress = activity.findViewById<View>(R.id.lineaProgressBar)
        // The progress bar shows while nothing has been found and hides once TVs are listed.
        assertEquals(View.VISIBLE, progress.visibility)
        tv("Living Room TV", "LR-55")
        tv("Bedroom TV", "BR-43")
        waitFor("two TVs") { list.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, progress.visibility)
        // Living Room answers first; the list is ordered by name.
        assertEquals(listOf("BR-43", "LR-55"), names(list))
        // The first row's description is DLNA.
        assertEquals("DLNA", rows(list)[0].findViewById<TextView>(R.id.tv_desc).text.toString())

        // Row 1 is LR-55, the Living Room TV, and afterwards it is the only row shown as casting.
        rows(list)[1].performClick()
        waitFor("Living Room ready") { manager.getDeviceConnected() != null }
        assertEquals("Living Room TV", manager.getDeviceConnected()!!.friendlyName)
        assertTrue(manager.isRemoteMediaSelected())
        assertEquals(listOf(false, true), rows(list).map(::casting))

        // Tapping the connected TV releases it.
        rows(list)[1].performClick()
        // Releasing completes in main-looper work, so one idle is enough before checking that the
        // manager is clear.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.getDeviceConnected())
        assertFalse(manager.isRemoteMediaSelected())
        assertEquals(listOf(false, false), rows(list).map(::casting))

        // Reload forgets the connection and scans again.
        rows(list)[1].performClick()
        waitFor("Living Room ready") { manager.getDeviceConnected() != null }
        // The progress bar is back at once and hides when the rescan has listed both TVs again.
        shadowOf(activity).clickMenuItem(R.id.reload)
        assertEquals(View.VISIBLE, progress.visibility)
        waitFor("rescan") { progress.visibility == View.GONE }
        assertEquals(listOf("BR-43", "LR-55"), names(list))
        assertEquals(listOf(false, false), rows(list).map(::casting))
    }

    @Test
    fun pairingDialogsSendTheCodeAndAFailedConnectionDropsThePickedTv() {
        val (_, list) = openDevices()
        // Rows sort KT-32 before OF-24. Row 0 is therefore the Kitchen TV, which asks for a PIN,
        // and row 1 the Office TV, whose pairing is confirmed on the TV.
        val kitchen = tv("Kitchen TV", "KT-32", "PIN_CODE")
        val office = tv("Office TV", "OF-24", "FIRST_SCREEN")
        waitFor("two TVs") { list.adapter!!.itemCount == 2 }

        // Waits for a showing dialog, types the code into its first EditText and presses the
        // positive button.
        fun enterCode(code: String) {
            waitFor("code dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = latestDialog() as AlertDialog
            find(dialog.window!!.decorView, EditText::class.java)!!.setText(code)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        rows(list)[0].performClick()
        enterCode("0000")
        // The TV refuses 0000: the picked device is cleared, nothing pairs or connects, and no row
        // shows as casting.
        waitFor("refused code") { manager.getDevicePicked() == null }
        assertFalse(kitchen.paired)
        assertNull(manager.getDeviceConnected())
        assertEquals(listOf(false, false), rows(list).map(::casting))

        rows(list)[0].performClick()
        // The TV accepts 1234, and the Kitchen TV connects.
        enterCode("1234")
        waitFor("Kitchen ready") { manager.getDeviceConnected()?.friendlyName == "Kitchen TV" }
        assertTrue(kitchen.paired)

        rows(list)[1].performClick()
        // Office shows an alert with no text field; the TV confirms first, and then the alert's
        // positive button is pressed.
        waitFor("alert") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && find(it.window!!.decorView, EditText::class.java) == null } == true }
        office.confirmPairing()
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("Office ready") { manager.getDeviceConnected()?.friendlyName == "Office TV" }
        assertTrue(office.paired)
        // Only the Office row shows as casting, so connecting it took the Kitchen TV's place.
        assertEquals(listOf(false, true), rows(list).map(::casting))
    }

    @Test
    fun aTvPickedBeforeAnotherDoesNotTakeItsPlaceWhenAllowedLate() {
        val (_, list) = openDevices()
        // Rows sort LR-55 before OF-24. Row 1 is the Office TV, whose pairing waits on the TV, and
        // row 0 the Living Room TV, which needs no pairing.
        val office = tv("Office TV", "OF-24", "FIRST_SCREEN")
        tv("Living Room TV", "LR-55")
        waitFor("two TVs") { list.adapter!!.itemCount == 2 }
        rows(list)[1].performClick()
        waitFor("alert") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        rows(list)[0].performClick()
        waitFor("Living Room ready") { manager.getDeviceConnected() != null }
        // Office confirms only after Living Room is connected; settle gives any late reaction 1.5
        // s before checking that Living Room is still the connected TV.
        office.confirmPairing()
        settle(1500)
        assertEquals("Living Room TV", manager.getDeviceConnected()!!.friendlyName)
    }

    @Test
    fun aTvAskingForPairingAfterTheScreenIsClosedShowsNoDialog() {
        val screen = Robolectric.buildActivity(DevicesActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.rcvDevices)
        val kitchen = tv("Kitchen TV", "KT-32", "PIN_CODE")
        waitFor("TV listed") { list.adapter!!.itemCount == 1 }
        rows(list)[0].performClick()
        // The screen is destroyed right after the tap, possibly before the TV has asked for its
        // PIN.
        screen.pause().stop().destroy()
        waitFor("pairing asked") { kitchen.pairingRequested }
        settle(300)
        // getLatestDialog is null, so no dialog was created in this test at all, not merely none
        // left showing.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun listKeepsOneEntryPerTvAndDropsATvThatIsGone() {
        val (_, list) = openDevices()
        tv("Living Room TV", "LR-55")
        val bedroom = tv("Bedroom TV", "BR-43")
        waitFor("two TVs") { list.adapter!!.itemCount == 2 }
        // A new search reports every TV again.
        manager.startScanDevices()
        settle(1000)
        // The manager still holds one entry per TV, Bedroom first.
        assertEquals(listOf("Bedroom TV", "Living Room TV"), manager.getListDevices().map { it.friendlyName })

        bedroom.stop()
        // Once the Bedroom TV stops answering, it leaves the list within the 10 s wait.
        waitFor("Bedroom gone") { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("LR-55"), names(list))
    }

    @Test
    fun mainHeaderShowsTheTvAndDisconnects() {
        // The TV is connected through the manager before MainActivity exists, so the header must
        // pick up a connection made elsewhere.
        tv("Living Room TV", "LR-55")
        manager.startScanDevices()
        waitFor("TV found") { manager.getListDevices().isNotEmpty() }
        manager.onSelectDevice(manager.getListDevices()[0])
        waitFor("TV ready") { manager.getDeviceConnected() != null }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val title = main.findViewById<TextView>(R.id.titleTapToConnect)
        // The header shows the model name and DLNA.
        assertEquals("LR-55", title.text.toString())
        assertEquals("DLNA", main.findViewById<TextView>(R.id.descTapToConnect).text.toString())

        main.findViewById<View>(R.id.tapToConnect).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the header while connected opens a sheet, the latest dialog, with the TV's model
        // and a forget button; forgetting resets the title and clears the manager.
        val sheet = latestDialog()
        assertEquals("LR-55", sheet.findViewById<TextView>(R.id.tvNameDevice).text.toString())
        sheet.findViewById<View>(R.id.btnForget).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Tap to connect", title.text.toString())
        assertNull(manager.getDeviceConnected())

        // With the fake clock one second on and no TV connected, the same tap now starts
        // DevicesActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.tapToConnect).performClick()
        assertEquals(DevicesActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun findDeviceDialogConnectsAndClosingStopsTheScan() {
        val media = Robolectric.buildActivity(MediaActivity::class.java, MediaActivity.getIntent(app, MediaType.IMAGE))
            .setup().get()
        // The cast menu item opens a dialog that scans; its progress bar shows until the TV is
        // listed, and layoutDevices is hidden by then.
        shadowOf(media).clickMenuItem(R.id.cast)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = latestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rcvDevices)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.lineaProgressBar).visibility)
        tv("Living Room TV", "LR-55")
        waitFor("TV listed") { list.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.lineaProgressBar).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.layoutDevices).visibility)

        rows(list)[0].performClick()
        waitFor("TV ready") { manager.isRemoteMediaSelected() }

        // The close button dismisses the dialog.
        dialog.findViewById<View>(R.id.btn_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // The scan is stopped: a TV turned on now is not found.
        tv("Bedroom TV", "BR-43")
        settle(1000)
        assertTrue(manager.getListDevices().isEmpty())
    }
}
