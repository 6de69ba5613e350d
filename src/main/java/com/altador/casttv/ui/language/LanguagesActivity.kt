/*
 * Language picker screen that loads a native ad into its template view and lists languages through
 * LanguagesAdapter. It keeps the adapter's latest choice in languageModel. Pressing apply stores
 * that choice's code as the preferred locale and applies it. It then opens onboarding, or just
 * closes when started with KEY_IS_SETTING set to true.
 */
package com.altador.casttv.ui.language

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.altador.casttv.AppApplication
import com.altador.casttv.R
import com.altador.casttv.data.model.LanguageModel
import com.altador.casttv.data.model.languages
import com.altador.casttv.databinding.ActivityLanguageBinding
import com.altador.casttv.ui.base.BaseActivity
import com.altador.casttv.ui.onboarding.OnboardingActivity
import com.altador.casttv.utils.LocaleHelper
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.library.ads.admob.native_ads.TemplateView

const val KEY_IS_SETTING = "KEY_IS_SETTING"

class LanguagesActivity:BaseActivity<ActivityLanguageBinding, LanguageViewModel>() {

    override val viewModel: LanguageViewModel by viewModels()
    private lateinit var languagesAdapter: LanguagesAdapter
    /**
     * Set while the adapter is being constructed, to the first language, so apply has a value even
     * if the user taps nothing. It stays null only when the language list is empty.
     */
    private var languageModel: LanguageModel?=null
    private val isSetting: Boolean get() = intent.getBooleanExtra(KEY_IS_SETTING, false)

    override fun inflateView(): ActivityLanguageBinding = ActivityLanguageBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {

        loadAdsNative(binding.nativeAds)

        binding.btnApply.setOnClickListener {
            // Falls back to "en" only when nothing was reported, which means the language list was
            // empty.
            updateAppLocale(languageModel?.code ?: "en")
            // When opened from settings the screen just closes; otherwise the flow continues to
            // onboarding.
            if (!isSetting) {
                startActivity(Intent(this, OnboardingActivity::class.java))
            }
            finish()
        }

        // Set up adapter
        languagesAdapter = LanguagesAdapter(this, languages) {
            languageModel = it
        }
        binding.rcvLanguages.adapter = languagesAdapter
    }

    private fun updateAppLocale(locale: String) {
        val appApp = application as AppApplication
        // The code is saved to shared preferences first and then applied to this activity through
        // LocaleHelper.
        appApp.sharedPref.preferredLocale = locale
        LocaleHelper.setLocale(this, locale)
    }

    private fun loadAdsNative(adsHolder: TemplateView) {

        if (adsHolder.nativeAdView != null) {
            adsHolder.nativeAdView.setBackgroundResource(R.drawable.background_shadow)
        }
        val adLoader: AdLoader =
            AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd { nativeAd ->
                    adsHolder.setNativeAd(nativeAd)
                }
                .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
    override fun onDestroy() {
        // Releases the loaded native ad before the activity is torn down.
        binding.nativeAds.destroyNativeAd()
        super.onDestroy()
    }

}
