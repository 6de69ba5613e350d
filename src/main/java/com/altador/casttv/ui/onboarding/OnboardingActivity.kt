/*
 * Runs a three-page intro pager and opens MainActivity when the user finishes or skips it. The
 * field step mirrors the selected page: only the page-change callback in observer() writes it, and
 * the back handler, the skip timer and that callback read it to pick the back target, Skip
 * visibility and button labels. Next moves forward one page, or starts MainActivity on the last
 * page. A native ad loads into the template view alongside, and onDestroy cancels the timer and
 * destroys the ad.
 */
package com.altador.casttv.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.altador.casttv.R
import com.altador.casttv.databinding.OnboardingActivityBinding
import com.altador.casttv.ui.adapter.OnboardingAdapter
import com.altador.casttv.ui.base.BaseActivity
import com.altador.casttv.ui.main.MainActivity
import com.altador.casttv.ui.onboarding.IntroStep.SCREEN_MIRRORING
import com.altador.casttv.ui.onboarding.IntroStep.WIFI
import com.altador.casttv.ui.onboarding.IntroStep.WIRELESS
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.library.ads.admob.native_ads.NativeTemplateStyle
import com.library.ads.admob.native_ads.TemplateView

class OnboardingActivity :
    BaseActivity<OnboardingActivityBinding, OnboardingViewModel>() {
    override val viewModel by viewModels<OnboardingViewModel>()
    /**
     * Starts as WIFI so the back handler and timer see page 0 before the first onPageSelected call
     * arrives.
     */
    private var step = IntroStep.WIFI
    private lateinit var onboardingAdapter: OnboardingAdapter
    /**
     * Kept so onDestroy can cancel it, otherwise onFinish could touch the binding after the
     * activity is gone.
     */
    private var skipTimer: CountDownTimer? = null

    override var isLightStatusBar: Boolean = true

    override var isFullScreen: Boolean = true

    override fun inflateView() = OnboardingActivityBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        loadAdsNative(binding.nativeAdView)
        binding.btnSkip.isVisible = false
        onboardingAdapter = OnboardingAdapter(this.supportFragmentManager,
            listOf(WIFI, WIRELESS, SCREEN_MIRRORING), this.lifecycle)
        binding.viewpager.setAdapter(onboardingAdapter)
        // With three pages and a limit of 3, every page fragment stays created while paging.
        binding.viewpager.offscreenPageLimit = 3
        binding.viewpager.setCurrentItem(0)
        binding.dotsIndicator.attachTo(binding.viewpager)


        binding.btnNext.setOnClickListener {
            // Index 2 is the last entry of the three-step list above, so this must change if that
            // list changes.
            if(binding.viewpager.currentItem == 2){
                nextToMain()
            }else{
                // Leaving page 0 by Next shows Skip even before the three-second timer ends.
                binding.btnSkip.isVisible = true
                binding.viewpager.setCurrentItem(binding.viewpager.currentItem + 1)
            }
        }
        binding.btnSkip.setOnClickListener {
            nextToMain()
        }

        // Enabled from the start, so it consumes every back press: on WIFI the empty branch means
        // back neither pages nor closes the activity.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when(step){
                    WIFI -> {}
                    WIRELESS -> {
                        binding.viewpager.setCurrentItem(0,true)
                    }
                    SCREEN_MIRRORING -> {
                        binding.viewpager.setCurrentItem(1,true)

                    }
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
        // Skip shows after three seconds even if the user has not paged yet, except on the last
        // page. Ticks are not used.
        skipTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }
            override fun onFinish() {
                // Read when the timer ends, so a user who reached page 2 within three seconds
                // keeps Skip hidden.
                binding.btnSkip.isVisible = step != SCREEN_MIRRORING

            }
        }.start()
    }

    override fun observer() {

        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Any position outside 0 to 2 falls back to WIFI.
                step = when(position){
                    0 -> {
                        WIFI
                    }
                    1 -> {
                        WIRELESS
                    }
                    2 -> {
                        SCREEN_MIRRORING
                    }else -> WIFI
                }
                binding.tvTitle.text = step.title(this@OnboardingActivity)
                binding.tvMessage.text = step.message(this@OnboardingActivity)
                // On the last page Skip is hidden and Next reads start, matching the click handler
                // that opens MainActivity at index 2.
                if(step == SCREEN_MIRRORING){
                    binding.btnSkip.isVisible = false
                    binding.btnNext.setText(R.string.start)
                }else{
                    // ViewPager2 also reports page 0 when it is first filled, so the first page
                    // leaves Skip as it is until the timer or a later page shows it.
                    binding.btnSkip.isVisible = step != WIFI || binding.btnSkip.isVisible
                    binding.btnNext.setText(R.string.next)
                }

            }
        })
    }

    /**
     * Finishing removes onboarding from the back stack, so back from MainActivity does not return
     * here.
     */
    private fun nextToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * The template gets default styles at once and is restyled with the card background only when
     * an ad arrives; the empty listener leaves load failures unhandled.
     */
    private fun loadAdsNative(templateView: TemplateView) {

            templateView.setStyles(NativeTemplateStyle())

            val builder = AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")

            builder.forNativeAd { nativeAd ->
                val bg = AppCompatResources.getDrawable(
                    this, R.drawable.new_bg_card_home
                )
                val styles =
                    NativeTemplateStyle.Builder()
                        .withMainBackgroundDrawable(bg)
                        .build()
                templateView.setStyles(styles)
                templateView.setNativeAd(nativeAd)

            }
                .withAdListener(object : AdListener() {})

            val adRequest: AdRequest = AdRequest.Builder().build();
            builder.build().loadAd(adRequest);


    }

    override fun onDestroy(){
        // Cancelled before super.onDestroy so onFinish cannot set views on a destroyed activity.
        skipTimer?.cancel()
        binding.nativeAdView.destroyNativeAd()
        super.onDestroy()
    }

}
