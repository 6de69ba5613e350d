/*
 * Checks services the application sets up when it starts: the ad remote-config provider's defaults
 * and its fetch callback, the native ad binder's choice of which asset views to show and register,
 * a clearing of saved settings when old binary preference keys are found, and the XLog file
 * printer's file name and folder. Each test reads the application through Robolectric, and
 * tearDown stops Koin so the next test's application start does not find a Koin context already
 * running. The two settings tests load the application lazily so they can lay out its files before
 * it is created.
 */
package com.altador.casttv

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.altador.casttv.data.config.AppAdRemoteConfigProvider
import com.altador.casttv.ui.widget.AppNativeAdBinder
import com.altador.casttv.utils.logging.getLogFolder
import com.elvishew.xlog.XLog
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppServicesTest {
    /**
     * A getter, so the application is looked up on each read rather than when the test class is
     * built.
     */
    private val app: AppApplication get() = RuntimeEnvironment.getApplication() as AppApplication

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun remoteConfigKeepsDefaultsOfflineAndCompletes() {
        // Cast to the concrete provider to reach its getters; the test expects the app's own
        // remote-config class to be what the application set up.
        val provider = app.remoteConfigProvider as AppAdRemoteConfigProvider
        // Set at start by the ads application, with the app's keys over the library's.
        assertEquals("default_banner", provider.getHomeBannerId())
        assertFalse(provider.isFeatureXEnabled())
        var completed = false
        // Offline, the fetch still has to call back and leave the defaults in place; the callback
        // is only seen after the main looper is idled, so it arrives through queued main-thread
        // work.
        provider.fetchAndActivate { completed = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(completed)
        assertEquals("default_banner", provider.getHomeBannerId())
    }

    /**
     * Builds a NativeAd whose assets are exactly the arguments, with a fixed body; an icon is
     * wrapped in a NativeAd.Image only when given, so a null icon means no image at all.
     */
    private fun ad(headline: String?, cta: String?, rating: Double?, store: String?, advertiser: String?, icon: Drawable?) =
        object : NativeAd() {
            override fun getHeadline() = headline
            override fun getBody() = "body text"
            override fun getCallToAction() = cta
            override fun getStore() = store
            override fun getAdvertiser() = advertiser
            override fun getStarRating() = rating
            override fun getIcon() = icon?.let { object : NativeAd.Image() { override fun getDrawable() = it } }
        }

    @Test
    fun nativeAdViewsShowOrHideEachAsset() {
        val binder = AppNativeAdBinder()
        val max = binder.bindMax(app)
        assertTrue(max.titleTextView is TextView && max.bodyTextView is TextView && max.advertiserTextView is TextView)
        assertTrue(max.iconImageView is ImageView && max.callToActionButton is Button)
        assertTrue(max.starRatingContentViewGroup is FrameLayout && max.mediaContentViewGroup is FrameLayout)
        assertTrue(max.optionsContentViewGroup is FrameLayout)

        // Headline, action and a rating; a store but no advertiser; no icon.
        val rated = ad("Title", "Install", 4.5, "Play", null, null)
        val view = binder.bindAdMob(app, rated) as NativeAdView
        val rating = view.findViewById<RatingBar>(R.id.rating_bar)
        val secondary = view.findViewById<TextView>(R.id.secondary)
        assertSame(rated, view.nativeAd)
        // The notification view follows the headline: shown here with one, gone in the second ad,
        // which has none.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ad_notification_view).visibility)
        assertEquals("Install", (view.callToActionView as Button).text.toString())
        assertEquals(View.VISIBLE, view.callToActionView.visibility)
        assertEquals(View.VISIBLE, rating.visibility)
        assertEquals(4.5f, rating.rating, 0.01f)
        assertSame(rating, view.starRatingView)
        // With a rating and no advertiser, the shared secondary text stays gone yet is still
        // registered as the store view.
        assertEquals(View.GONE, secondary.visibility)
        assertSame(secondary, view.storeView)
        assertEquals(View.GONE, view.findViewById<View>(R.id.icon).visibility)
        assertEquals("body text", (view.bodyView as TextView).text.toString())

        // No headline, no action, zero rating; store and advertiser: the advertiser is shown; an icon.
        val plain = binder.bindAdMob(app, ad(null, "", 0.0, "Play", "Acme", ColorDrawable(0))) as NativeAdView
        val plainSecondary = plain.findViewById<TextView>(R.id.secondary)
        assertEquals(View.GONE, plain.findViewById<View>(R.id.ad_notification_view).visibility)
        assertEquals(View.GONE, plain.findViewById<View>(R.id.cta).visibility)
        assertEquals(View.GONE, plain.findViewById<View>(R.id.rating_bar).visibility)
        assertNull(plain.starRatingView)
        assertEquals(View.VISIBLE, plainSecondary.visibility)
        assertEquals("Acme", plainSecondary.text.toString())
        assertSame(plainSecondary, plain.advertiserView)
        assertNull(plain.storeView)
        assertEquals(View.VISIBLE, plain.findViewById<View>(R.id.icon).visibility)
    }

    private val key = stringPreferencesKey("theme")

    /**
     * The folder these tests treat as the app's files dir, reached through Robolectric's temp
     * directory without creating the application, which the lazy tests need before start.
     */
    private val files get() = File(RuntimeEnvironment.getTempDirectory().createIfNotExists("com.altador.casttv-dataDir").toFile(), "files")

    /** An install whose settings hold [key] and whose old binary preferences hold [oldKeys]; then the app starts. */
    private fun startInstall(vararg oldKeys: String) {
        // The value is written through a separate DataStore on a seed file and the file is copied
        // to the settings path, so no DataStore other than the app's opens that path.
        val seed = File(files, "seed.preferences_pb")
        runBlocking { PreferenceDataStoreFactory.create { seed }.edit { it[key] = "dark" } }
        seed.copyTo(File(files, "datastore/user_settings.preferences_pb"))
        File(files, "preferences/default").mkdirs()
        // Each old key is a file of its own under preferences/default.
        oldKeys.forEach { File(files, "preferences/default/$it").writeText("1") }
        // Under lazy loading this first request creates the application, so its start sees the
        // files laid out above.
        RuntimeEnvironment.getApplication()
    }

    private fun settings(): Preferences = runBlocking { GlobalContext.get().get<DataStore<Preferences>>().data.first() }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun oldBinaryPrefsKeysClearSettingsAtStartAndAreDeleted() {
        startInstall("severPort", "jpegQuality", "maxFPS", "pin")
        // The old folder is removed off the test thread, so the test polls for up to ten seconds
        // before asserting.
        val deadline = System.currentTimeMillis() + 10000
        while (File(files, "preferences").exists() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertFalse(File(files, "preferences").exists())
        // The old keys cleared the seeded theme too, leaving no settings at all.
        assertTrue(settings().asMap().isEmpty())
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun withoutOldKeysSettingsStay() {
        startInstall()
        // Without old keys both the theme and the old folder are left as they were.
        assertEquals("dark", settings()[key])
        assertTrue(File(files, "preferences/default").isDirectory)
    }

    @Test
    fun xlogWritesDatedFileWithInstanceSuffix() {
        XLog.i("log line from the test")
        // The expected name is the date as yyyy-MM-dd, an underscore, the application's hash code
        // and .log.
        val name = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) + "_" + app.hashCode() + ".log"
        val file = File(getLogFolder(app), name)
        val deadline = System.currentTimeMillis() + 10000
        // The line reaches the file asynchronously, so the test polls up to ten seconds for it.
        while (!(file.exists() && file.readText().contains("log line from the test")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertTrue(file.readText().contains("log line from the test"))
        assertEquals(File(app.filesDir, "logs"), file.parentFile)
    }
}
