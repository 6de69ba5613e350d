/*
 * Hosts the screen mirroring page: the toolbar's back arrow goes through the back dispatcher, one
 * button opens a system cast or wireless display screen and another opens
 * MirrorWebBrowserActivity. Each resume starts a device scan through the DevicesManager instance
 * for this activity. The banner helpers put an AdView into adFrame, size it from the frame's width
 * in dp and load a request asking for a collapsible banner anchored at the bottom.
 */
package com.altador.casttv.ui.mirror

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.activity.viewModels
import com.altador.casttv.databinding.ActivityScreenMirroringBinding
import com.altador.casttv.manager.DevicesManager
import com.altador.casttv.ui.base.BaseActivity
import com.altador.casttv.utils.extension.singleClick
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class MirrorActivity : BaseActivity<ActivityScreenMirroringBinding, MirrorViewModel>() {
    override val viewModel: MirrorViewModel get() = mirrorViewModel

    private val mirrorViewModel: MirrorViewModel by viewModels()

    override fun inflateView(): ActivityScreenMirroringBinding {
        return ActivityScreenMirroringBinding.inflate(layoutInflater)
    }

    private var adView: AdView? = null

    override var isFullScreen: Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Tries three intent actions in order, moving to the next only when starting the previous
        // one throws; when all three fail, a long toast says the device is not supported.
        binding.btnSmartTv.singleClick {
            try {
                startActivity(Intent("android.settings.WIFI_DISPLAY_SETTINGS"))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                try {
                    startActivity(Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"))
                } catch (ex: Exception) {
                    try {
                        startActivity(Intent("android.settings.CAST_SETTINGS"))
                    } catch (exp: Exception) {
                        Toast.makeText(applicationContext, "Device not supported", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        binding.btnWebBrowser.singleClick {
            startActivity(Intent(this, MirrorWebBrowserActivity::class.java))
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a settings screen starts a new scan.
        scanDevices()
    }

    private fun scanDevices() {
        DevicesManager.getInstance(this).startScanDevices()

    }

    private fun initBannerAd() {
        adView = AdView(this)
        binding.adFrame.addView(adView)
        loadBanner()
    }

    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // The frame's width is 0 until it has been laid out, so the full screen width is used in
        // that case.
        var adWidthPixels = binding.adFrame.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to dp, which the adaptive size call takes: for example 1080 px at
        // density 2.75 gives 392.7, cut to 392.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun loadBanner() {
        adView?.setAdSize(getAdSize())
        adView?.adUnitId = "" // Add your AdMob ID here

        val extras: Bundle = Bundle()
        // Network extras passed to the AdMob adapter ask for a collapsible banner that anchors at
        // the bottom.
        extras.putString("collapsible", "bottom")
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
        adView?.loadAd(adRequest)
    }
}
