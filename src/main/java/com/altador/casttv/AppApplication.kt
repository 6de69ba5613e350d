/*
 * Application subclass that prepares process-wide services at startup: onCreate sets up StrictMode
 * and XLog logging, registers the notification channel, creates the shared-preferences wrapper,
 * starts Koin, and then forces a background first read of the preferences DataStore. The order
 * matters, because Koin has to be started before get resolves the DataStore. The overridden ad
 * properties give the AdsApplication base class its ad unit, key, remote config provider and
 * excluded screens. onTerminate disconnects the device held by the discovery manager.
 */
package com.altador.casttv

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.StrictMode
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.strictmode.FragmentStrictMode
import com.altador.casttv.data.config.AppAdRemoteConfigProvider
import com.altador.casttv.data.shared.SharedPreferenceManager
import com.altador.casttv.manager.DevicesDiscoveryManager
import com.altador.casttv.utils.AdMob
import com.altador.casttv.utils.AppUtils
import com.altador.casttv.utils.logging.getLogFolder
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.library.ads.AdsApplication
import com.library.ads.provider.config.AdRemoteConfigProvider
import info.garbetia.screenstream.common.CommonKoinModule
import info.garbetia.screenstream.logging.DateSuffixFileNameGenerator
import info.garbetia.screenstream.mjpeg.MjpegKoinModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.ksp.generated.getModule
import org.koin.ksp.generated.module
import java.util.concurrent.TimeUnit

/**
 * Id of the channel registered in createNotificationChannel; on API 26+ a notification must use
 * this same id to appear.
 */
const val CHANNEL_ID = "CAST_TV_CHANNEL_ID"

class AppApplication : AdsApplication() {

    /**
     * Obtained from getInstance on first access, not when the Application is constructed.
     */
    val devicesDiscoveryManager: DevicesDiscoveryManager by lazy {
        DevicesDiscoveryManager.getInstance(this@AppApplication)
    }

    /**
     * Spread into modules() at startup, so any module added to this array is registered with Koin.
     */
    private val streamingModules = arrayOf(MjpegKoinModule().getModule())

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPref: SharedPreferenceManager

    override fun onCreate() {
        super.onCreate()
        initLogger()
        createNotificationChannel()
        sharedPref = SharedPreferenceManager(this)
        // Koin logs only errors; the modules listed here are what later get calls resolve against.
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@AppApplication)
            modules(AppUtils.baseKoinModule, CommonKoinModule().module, *streamingModules)
        }
        // The first read of the settings runs SettingsDataMigration, so an old install's settings
        // are cleared and its binary preferences removed.
        val settings = get<DataStore<Preferences>>().data
        // first() takes one emission and then cancels the collection, so this only forces the
        // DataStore to load; it runs on IO to keep the disk read off the main thread.
        CoroutineScope(Dispatchers.IO).launch { settings.first() }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Uses the same singleton as devicesDiscoveryManager; the safe call skips the disconnect
        // when getInstance yields null.
        DevicesDiscoveryManager.getInstance(this)?.disconnectDevice()
    }

    /**
     * These ad properties are read by the AdsApplication base class.
     */
    override var admobOpenAdId: String = AdMob.OPEN_AD_UNIT

    override var maxOpenAdId: String = "YOUR_MAX_OPEN_AD_UNIT_ID"

    override val maxSdkKey: String = "YOUR_APPLOVIN_SDK_KEY"
    override var remoteConfigProvider: AdRemoteConfigProvider = AppAdRemoteConfigProvider()


    /**
     * Screen names handed to the base class, which decides how they are excluded.
     */
    override protected var excludedScreen: List<String> = listOf("SplashActivity", "AdActivity")

    private fun createNotificationChannel() {
        // NotificationChannel exists only from API 26; older versions post notifications without a
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel = NotificationChannel(
                CHANNEL_ID,
                "CastTV Notification",
                NotificationManager.IMPORTANCE_HIGH
            )

            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Built lazily on first use in initLogger. Each file name carries this instance's hashCode,
     * and log files last modified more than one day ago are deleted.
     */
    private val filePrinter by lazy {
        FilePrinter.Builder(getLogFolder(this))
            .fileNameGenerator(DateSuffixFileNameGenerator(hashCode().toString()))
            .cleanStrategy(FileLastModifiedCleanStrategy(TimeUnit.DAYS.toMillis(1)))
            .flattener(ClassicFlattener())
            .build()
    }


    /**
     * Runs first in onCreate, so the rest of startup is already checked by StrictMode and logged
     * through XLog.
     */
    fun initLogger() {
        // Detects every thread violation except disk reads and writes and only logs it, so nothing
        // crashes.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .permitDiskReads()
                .permitDiskWrites()
                .penaltyLog()
                .build()
        )
        val vmPolicyBuilder = StrictMode.VmPolicy.Builder()
            .detectLeakedSqlLiteObjects()
            .detectActivityLeaks()
            .detectLeakedClosableObjects()
            .detectLeakedRegistrationObjects()
            .detectFileUriExposure()
        // Each extra check is enabled only from the API level that introduced it: O, Q and S.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vmPolicyBuilder.detectContentUriWithoutPermission()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vmPolicyBuilder.detectCredentialProtectedWhileLocked()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            vmPolicyBuilder.detectUnsafeIntentLaunch()
        }
        StrictMode.setVmPolicy(
            vmPolicyBuilder
                .penaltyLog()
                .build()
        )

        // Becomes the default policy for fragment managers that have no policy of their own.
        FragmentStrictMode.defaultPolicy = FragmentStrictMode.Policy.Builder()
            .detectFragmentReuse()
            .detectFragmentTagUsage()
            .detectRetainInstanceUsage()
            .detectSetUserVisibleHint()
            .detectTargetFragmentUsage()
            .detectWrongFragmentContainer()
            .build()

        // Every XLog call goes both to logcat and to the file printer, tagged "SSApp".
        XLog.init(
            LogConfiguration.Builder()
                .tag("SSApp")
                .build(),
            AndroidPrinter(),
            filePrinter,
        )
    }


}
