/*
 * Acts as the launch screen. On Android 13 and later it first asks for notification permission,
 * and each outcome ends in initializeMobileAdsSdk. That method runs one coroutine that loads an
 * ad, waits a second, shows the ad and then routes onward. The firstOpen preference decides
 * whether the next screen is the language picker or the main screen. The splash finishes itself
 * after routing.
 */
package com.altador.casttv.ui.splash

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import com.altador.casttv.AppApplication
import com.altador.casttv.databinding.SplashActivityBinding
import com.altador.casttv.ui.base.BaseActivity
import com.altador.casttv.ui.language.LanguagesActivity
import com.altador.casttv.ui.main.MainActivity
import com.altador.casttv.utils.extension.app
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<SplashActivityBinding, SplashViewModel>() {
    override val viewModel: SplashViewModel by viewModels()

    override var isFullScreen = true
    override var isLightStatusBar = true

    /**
     * Makes sure the ad-and-navigate sequence starts only once, even if both the permission path
     * and another path reach it.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    /**
     * The result is ignored, so a granted and a denied permission lead to the same next step. The
     * launcher has to be registered during construction, before the activity starts.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            initializeMobileAdsSdk()
        }

    override fun inflateView(): SplashActivityBinding {
        return SplashActivityBinding.inflate(layoutInflater)
    }

    override fun observer() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        askNotificationPermission()
    }

    private fun askNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip
        // straight to ads.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
                initializeMobileAdsSdk()
            } else {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            initializeMobileAdsSdk()
        }
    }

    private fun nextMainActivity() {
        if ((applicationContext as AppApplication).sharedPref.firstOpen) {
            startActivity(Intent(this, LanguagesActivity::class.java))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // Finishing keeps the splash screen out of the back stack.
        finish()
    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the old value, so the first call sees false and continues, and every
        // later call sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // lifecycleScope cancels this coroutine if the activity is destroyed, so navigation is not
        // attempted afterwards.
        lifecycleScope.launch {
            app().loadAdSuspend(this@SplashActivity)
            delay(1_000L)
            app().showAdIfAvailableSuspend(this@SplashActivity)
            nextMainActivity()
        }
    }

}
