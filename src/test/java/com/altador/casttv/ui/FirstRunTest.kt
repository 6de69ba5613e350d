/*
 * Tests the app's first-run and main-menu flows under Robolectric: splash after a refused
 * notification request, choosing a language and the locale it sets, the three-page onboarding with
 * its delayed Skip, the main screen's buttons, the connected-device sheet, the rating dialog on
 * back, leaving the guide, and the settings links. Tests check the intent of the next started
 * activity instead of launching it, and chain screens by passing that intent to the next
 * Robolectric.buildActivity. The main looper is paused, so tap and rate idle it after each action.
 * tearDown stops Koin so the next test's application can start it again.
 */
package com.altador.casttv.ui

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.altador.casttv.AppApplication
import com.altador.casttv.R
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.data.model.WebsiteEnum
import com.altador.casttv.data.model.languages
import com.altador.casttv.ui.browser.BrowserActivity
import com.altador.casttv.ui.devices.DevicesActivity
import com.altador.casttv.ui.guide.GuideActivity
import com.altador.casttv.ui.language.LanguagesActivity
import com.altador.casttv.ui.main.MainActivity
import com.altador.casttv.ui.media.MediaActivity
import com.altador.casttv.ui.mirror.MirrorActivity
import com.altador.casttv.ui.onboarding.OnboardingActivity
import com.altador.casttv.ui.onboarding.IntroStep
import com.altador.casttv.ui.onboarding.OnboardingFragment
import com.altador.casttv.ui.settings.SettingsActivity
import com.altador.casttv.ui.splash.SplashActivity
import com.altador.tvstandin.TvStandIn
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    /**
     * Cast so tests can read sharedPref and devicesDiscoveryManager from the app.
     */
    private val app: AppApplication get() = RuntimeEnvironment.getApplication() as AppApplication

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Runs only tasks that are already due; it does not advance the clock, so delayed posts stay
     * pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Clicks the view, runs the main-thread work that follows, and returns the intent of the
     * activity it started, or null if none. Reading consumes the intent, so a later read sees the
     * next one.
     */
    private fun tap(activity: Activity, id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    private fun navigationButton(activity: Activity): View {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar's up button has no id, so it is found as the first ImageButton child; first
        // throws if the toolbar has none.
        return (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
    }

    /**
     * Works on the latest dialog, so a rating dialog must be showing. Setting rating from code
     * reports fromUser false, so the listener is then called again with true, as a touch would
     * report it.
     */
    private fun rate(stars: Float) {
        val ratingBar = ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.ratingBar)
        ratingBar.rating = stars
        ratingBar.onRatingBarChangeListener.onRatingChanged(ratingBar, stars, true)
        idle()
    }

    @Test
    fun splashGoesOnWhenNotificationsAreRefused() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Splash asks for notification permission first; a refusal must still lead on to the
        // language screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).nextStartedActivity.action)
        val request = shadowOf(splash).lastRequestedPermission
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        // Two seconds of looper time let the delayed move to the next screen run.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals(LanguagesActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    @Test
    fun languageApplyStoresTheChoiceAndOnboardingCarriesIt() {
        val activity = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvLanguages)
        val adapter = list.adapter!!
        // The list holds 32 entries, one for each element of languages and in the same order.
        assertEquals(32, adapter.itemCount)
        for (i in 0 until adapter.itemCount) {
            // Each position is bound to a fresh holder, so entries that are not laid out on screen
            // are checked too.
            val holder = adapter.createViewHolder(list, 0)
            adapter.bindViewHolder(holder, i)
            assertEquals(languages[i].name, holder.itemView.findViewById<TextView>(R.id.tv_name_language).text)
            val flag = holder.itemView.findViewById<ImageView>(R.id.iv_flag_language).drawable
            assertEquals(languages[i].flag, shadowOf(flag).createdFromResId)
        }
        // Only laid-out positions have holders; positions 0 and 3 are on screen after setup.
        fun nameColor(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
            .findViewById<TextView>(R.id.tv_name_language).currentTextColor
        // The selected entry uses the title color and the others the description color; position 0
        // is selected at start.
        val selected = activity.getColor(R.color.colorTextTitle)
        assertEquals(selected, nameColor(0))

        // Position 3 is the entry stored as "fr" once Apply is tapped.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle()
        assertEquals(selected, nameColor(3))
        assertEquals(activity.getColor(R.color.colorTextDescription), nameColor(0))

        // On first run, Apply stores the locale, opens onboarding and finishes the language
        // screen.
        val next = tap(activity, R.id.btnApply)!!
        assertEquals("fr", app.sharedPref.preferredLocale)
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        // Onboarding built from that intent already uses the stored locale.
        assertEquals("fr", onboarding.resources.configuration.locales[0].language)
    }

    @Test
    fun onboardingNextBackAndStart() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        idle()
        // Onboarding holds three page fragments, each with an IntroStep argument under
        // KEY_DATA_STEP whose image() must be the page's picture.
        val pages = activity.supportFragmentManager.fragments.filterIsInstance<OnboardingFragment>()
        assertEquals(3, pages.size)
        for (page in pages) {
            val step = page.requireArguments().getSerializable("KEY_DATA_STEP") as IntroStep
            val image = page.requireView().findViewById<ImageView>(R.id.iv_introduce).drawable
            assertEquals(step.image(), shadowOf(image).createdFromResId)
        }
        val skip = activity.findViewById<View>(R.id.btnSkip)
        assertEquals(activity.getString(R.string.wifi_connectivity), text(activity, R.id.tvTitle))
        assertEquals(activity.getString(R.string.onboarding_message_1), text(activity, R.id.tvMessage))
        // No clock time has passed yet, so Skip is still hidden on the first page.
        assertFalse(skip.isShown)

        // Next only changes pages and starts no activity; Skip shows on the second page.
        assertNull(tap(activity, R.id.btnNext))
        assertEquals(activity.getString(R.string.wireless_display), text(activity, R.id.tvTitle))
        assertTrue(skip.isShown)

        // Back from the second page returns to the first page instead of finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(activity.getString(R.string.wifi_connectivity), text(activity, R.id.tvTitle))
        assertFalse(activity.isFinishing)

        tap(activity, R.id.btnNext)
        tap(activity, R.id.btnNext)
        assertEquals(activity.getString(R.string.screen_mirroring), text(activity, R.id.tvTitle))
        // On the last page Next reads as the start text and Skip is hidden; tapping it opens the
        // main screen and finishes onboarding.
        assertEquals(activity.getString(R.string.start), text(activity, R.id.btnNext))
        assertFalse(skip.isShown)
        assertEquals(MainActivity::class.java.name, tap(activity, R.id.btnNext)?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onboardingPagesStayAfterRecreation() {
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        tap(controller.get(), R.id.btnNext)
        controller.recreate()
        // Fifteen seconds of looper time run any delayed work after recreation; all three pages
        // must then still be added, with their views in the hierarchy.
        shadowOf(Looper.getMainLooper()).idleFor(15, TimeUnit.SECONDS)
        val pages = controller.get().supportFragmentManager.fragments.filterIsInstance<OnboardingFragment>()
        assertEquals(3, pages.size)
        assertTrue(pages.all { it.isAdded && it.view?.parent != null })
    }

    @Test
    fun onboardingSkipShowsAfterThreeSecondsAndOpensMain() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val skip = activity.findViewById<View>(R.id.btnSkip)
        // 2900 ms and then 200 ms more bracket a three-second delay: Skip is hidden at 2900 ms and
        // shown at 3100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS)
        assertFalse(skip.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        assertTrue(skip.isShown)
        assertEquals(MainActivity::class.java.name, tap(activity, R.id.btnSkip)?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun mainButtonsOpenTheirScreens() {
        // Image and video access are granted so those buttons open the media list directly; audio
        // access is left out so its request path can be tested.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun opened(id: Int) = tap(activity, id)?.component?.className
        fun media(id: Int) = tap(activity, id)!!.getSerializableExtra("KEY_MEDIA_TYPE", MediaType::class.java)
        fun web(id: Int) = tap(activity, id)!!.let {
            assertEquals(BrowserActivity::class.java.name, it.component?.className)
            it.getSerializableExtra("KEY_WEB_POPULAR", WebsiteEnum::class.java)
        }

        assertEquals(DevicesActivity::class.java.name, opened(R.id.tapToConnect))
        assertEquals(MirrorActivity::class.java.name, opened(R.id.screenMirroring))
        assertEquals(MediaType.IMAGE, media(R.id.photos))
        assertEquals(MediaType.VIDEO, media(R.id.videos))
        assertEquals(WebsiteEnum.Youtube, web(R.id.youtube))
        assertEquals(WebsiteEnum.Google, web(R.id.google))
        // More web opens the browser with no preset site extra.
        assertNull(web(R.id.moreWeb))
        assertEquals(GuideActivity::class.java.name, opened(R.id.btnGuide))
        // The settings menu item opens SettingsActivity.
        shadowOf(activity).clickMenuItem(R.id.settings)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Audio without storage access asks for it, and the grant opens the audio list.
        val ask = tap(activity, R.id.audio)!!
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.action)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // Robolectric does not answer the request itself, so the test grants access and then calls
        // onRequestPermissionsResult with the granted code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        val audio = shadowOf(activity).nextStartedActivity
        assertEquals(MediaActivity::class.java.name, audio.component?.className)
        assertEquals(MediaType.AUDIO, audio.getSerializableExtra("KEY_MEDIA_TYPE", MediaType::class.java))
    }

    @Test
    fun tapToConnectOffersToForgetAConnectedTv() {
        // TvStandIn is started, and its httpPort, udn and names make up the device handed to the
        // manager.
        val tv = TvStandIn("Test TV", "TT-100", ssdpPort = 0).start()
        val manager = app.devicesDiscoveryManager
        try {
            val base = "http://127.0.0.1:${tv.httpPort}"
            // The service's control and pairing URLs point at that HTTP port, with no pairing
            // required.
            manager.onSelectDevice(ConnectableDevice(tv.udn, "127.0.0.1", tv.friendlyName, tv.modelName,
                DeviceService("$base/upnp/control/AVTransport", "$base/upnp/control/RenderingControl",
                    DeviceService.PairingType.NONE, "$base/pair")))
            // Connecting happens asynchronously, so the main looper is idled every 20 ms for up to
            // 10 seconds; if the device never connects, the title check below fails.
            val deadline = System.currentTimeMillis() + 10_000
            while (manager.getDeviceConnected() == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                idle()
            }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The main screen shows the connected device's model name, not its friendly name.
            assertEquals("TT-100", text(activity, R.id.titleTapToConnect))

            // With a device connected, the tap opens a sheet instead of the devices screen.
            assertNull(tap(activity, R.id.tapToConnect))
            val sheet = ShadowDialog.getLatestDialog()
            assertEquals("TT-100", sheet.findViewById<TextView>(R.id.tvNameDevice).text.toString())
            // Forget closes the sheet, clears the connected device and restores the tap-to-connect
            // label.
            sheet.findViewById<View>(R.id.btnForget).performClick()
            idle()
            assertFalse(sheet.isShowing)
            assertNull(manager.getDeviceConnected())
            assertEquals(activity.getString(R.string.tap_to_connect), text(activity, R.id.titleTapToConnect))
        } finally {
            // Runs even when an assertion fails, so the connection and the server do not outlive
            // the test.
            manager.disconnectDevice()
            tv.stop()
        }
    }

    @Test
    fun mainBackAsksForARatingUntilOneIsGiven() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first back press shows a rating dialog instead of finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && !activity.isFinishing)

        // Four stars give a thank-you toast and close the dialog without opening any store page;
        // after that, back finishes the activity.
        rate(4f)
        assertEquals(activity.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAStoreAppTheWebListingsOpen() {
        // Only http VIEW intents can resolve here, and checkActivities makes unresolved starts
        // throw, so market links cannot open and the http listings are expected instead.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
        })
        shadowOf(app).checkActivities(true)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        // Five stars open the app's store listing, here the web form.
        rate(5f)
        assertEquals("http://play.google.com/store/apps/details?id=com.altador.casttv",
            shadowOf(main).nextStartedActivity?.dataString)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("http://play.google.com/store/apps/developer?id=Developer+Name+Here",
            tap(settings, R.id.btnMoreApps)?.dataString)
    }

    @Test
    fun guideNavigationAndGotItGoBack() {
        // Runs twice, once leaving by the toolbar up button and once by Got it; each way must
        // finish the guide.
        for (back in listOf<(Activity) -> Unit>({ navigationButton(it).performClick() }, { tap(it, R.id.btnGotIt) })) {
            val guide = Robolectric.buildActivity(GuideActivity::class.java, GuideActivity.getIntent(app)).setup().get()
            back(guide)
            assertTrue(guide.isFinishing)
        }
    }

    @Test
    fun settingsItemsOpenWhatTheyBuild() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        // Share wraps an ACTION_SEND intent in a chooser, with the store link at the end of its
        // text.
        val chooser = tap(activity, R.id.btnShare)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!
            .endsWith("http://play.google.com/store/apps/details?id=com.altador.casttv"))
        // checkActivities is off in this test, so market links start as built, unlike the http
        // fallback case.
        assertEquals("market://search?q=pub:Developer+Name+Here", tap(activity, R.id.btnMoreApps)?.dataString)
        assertTrue(tap(activity, R.id.btnPrivacy)!!.dataString!!.startsWith("https://docs.google.com/document/"))

        // Rating opens a dialog rather than an activity; five stars then open the market listing,
        // close the dialog and hide the Rating item.
        assertNull(tap(activity, R.id.btnRating))
        rate(5f)
        assertEquals("market://details?id=com.altador.casttv", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.findViewById<View>(R.id.btnRating).isShown)

        navigationButton(activity).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun languageFromSettingsAppliesAndReturns() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Opened from settings, Apply stores the choice and finishes instead of starting
        // onboarding.
        val intent = tap(settings, R.id.btnLanguage)!!
        val languages = Robolectric.buildActivity(LanguagesActivity::class.java, intent).setup().get()
        // Position 2 is the entry stored as "es".
        languages.findViewById<RecyclerView>(R.id.rcvLanguages).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertNull(tap(languages, R.id.btnApply))
        assertTrue(languages.isFinishing)
        assertEquals("es", app.sharedPref.preferredLocale)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A main screen built afterwards already uses the stored locale.
        assertEquals("es", main.resources.configuration.locales[0].language)
    }
}
