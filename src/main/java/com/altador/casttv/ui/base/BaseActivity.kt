/*
 * Base for screens that pair a data binding with a BaseViewModel, applying the saved language,
 * window chrome and an interstitial ad manager before subclass code runs. onCreate sets up the
 * content view and then calls the initView and observer hooks in that order, after the binding has
 * a lifecycle owner. Subclasses supply inflateView and viewModel and may override the open flags,
 * which are read during onCreate.
 */
package com.altador.casttv.ui.base

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.databinding.ViewDataBinding
import com.altador.casttv.utils.AdMob
import com.altador.casttv.utils.LocaleHelper
import com.altador.casttv.utils.extension.app
import com.library.ads.provider.interstitial.InterstitialAdManager
import com.library.ads.provider.interstitial.InterstitialAdManagerImpl

abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {
    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    protected lateinit var binding: VB
    lateinit var interstitialAdManager: InterstitialAdManager

    abstract fun inflateView(): VB

    protected abstract val viewModel: VM

    open var hideStatusBar = false
    open var isLightStatusBar = false

    open fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * Wraps the incoming context with the stored language before the activity attaches it, so
     * resources resolve in that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        newBase.run {
            super.attachBaseContext(
                LocaleHelper.setLocale(
                    this,
                    LocaleHelper.getLanguage(this)
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is added, so this runs ahead of
        // inflation and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = inflateView()
        setContentView(binding.root)
        interstitialAdManager = InterstitialAdManagerImpl(
            this, this.app().remoteConfigProvider, AdMob.INTERSTITIAL_AD_UNIT, "YOUR_AD_UNIT_ID"
        )
        if (isFullScreen)
            requestFullScreen()
        // Set before initView so LiveData bound in layouts follows this activity's lifecycle.
        binding.lifecycleOwner = this
        initView(savedInstanceState)
        observer()
    }

    /**
     * Read during onCreate, so a subclass must override it rather than assign it later for it to
     * take effect.
     */
    open var isFullScreen = true
    private fun requestFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT

            // Content draws behind the status and navigation bars, so layouts must handle the
            // insets themselves.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            if (window.insetsController != null) {
                if (hideStatusBar) {
                    window.insetsController!!.hide(
                        (WindowInsets.Type.statusBars()
                                or WindowInsets.Type.navigationBars())
                    )
                    // Hidden bars reappear briefly after a swipe from the screen edge and then
                    // hide again.
                    window.insetsController!!.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
                if (isLightStatusBar) {
                    // Passing the flag as both value and mask turns on dark status bar icons for
                    // light backgrounds.
                    window.insetsController!!.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            }
        } else {
            // Draw edge to edge behind a transparent status bar on older versions
            if (hideStatusBar) window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.statusBarColor = Color.TRANSPARENT
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            val decorView = window.decorView
            // These layout flags keep content laid out full-screen under the status bar, and the
            // light flag is added only when isLightStatusBar is true.
            val uiOptions =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    (if (isLightStatusBar) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0)
            decorView.systemUiVisibility = uiOptions
        }
    }

    override fun onResume() {
        super.onResume()
    }


    open fun observer() {
    }
}
