/*
 * Supplies native ad views for two ad networks. For AdMob it inflates a layout and fills it
 * directly from a loaded ad. For MAX it only builds an empty view whose binder maps layout ids to
 * asset slots, so filling that view is left to the MAX SDK. populateNativeAdView decides which
 * optional assets are shown, hands each shown view to the NativeAdView, and registers the ad
 * object only after every asset view has been assigned.
 */
package com.altador.casttv.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.altador.casttv.R
import com.altador.casttv.databinding.LayoutAdmobNativeAdsBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.library.ads.provider.native_.NativeAdBinder

class AppNativeAdBinder : NativeAdBinder {

    /**
     * Inflates without a parent view, so the returned root gets its layout params only when the
     * caller attaches it.
     */
    override fun bindAdMob(context: Context, nativeAd: NativeAd): View {
        val binding = LayoutAdmobNativeAdsBinding.inflate(LayoutInflater.from(context))
        populateNativeAdView(nativeAd, binding)
        return binding.root
    }

    override fun bindMax(context: Context): MaxNativeAdView {
        return createNativeAdView(context)
    }

    /**
     * Each optional asset (call to action, rating, icon) is hidden when the ad does not supply it,
     * so the layout collapses instead of showing empty slots.
     */
    fun populateNativeAdView(nativeAd: NativeAd, viewBinding: LayoutAdmobNativeAdsBinding) {
        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        val headline = nativeAd.headline
        val body = nativeAd.body
        val callToAction = nativeAd.callToAction
        val starRating = nativeAd.starRating
        val icon = nativeAd.icon
        val adView: NativeAdView = viewBinding.root

        // The store is shown only when there is no advertiser; otherwise the advertiser (or nothing)
        val secondaryText =
            if (!store.isNullOrEmpty() && advertiser.isNullOrEmpty()) store
            else if (!advertiser.isNullOrEmpty()) advertiser
            else ""
        adView.headlineView = viewBinding.primary
        adView.callToActionView = viewBinding.cta
        adView.mediaView = viewBinding.mediaView
        viewBinding.primary.text = headline
        // The ad label follows the headline, so an ad with a null or empty headline shows no
        // label.
        viewBinding.adNotificationView.visibility =
            if (headline.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!callToAction.isNullOrEmpty()) {
            viewBinding.cta.visibility = View.VISIBLE
            viewBinding.cta.text = callToAction
        } else {
            viewBinding.cta.visibility = View.GONE
        }
        // The rating bar and the secondary text share one slot. For example, a rating of 4.5 shows
        // 4.5 stars and hides the secondary text. A null or 0 rating shows the store or advertiser
        // text instead, which is empty when the ad has neither.
        if (starRating != null && starRating > 0) {
            viewBinding.ratingBar.visibility = View.VISIBLE
            viewBinding.ratingBar.rating = starRating.toFloat()
            adView.starRatingView = viewBinding.ratingBar
            viewBinding.secondary.visibility = View.GONE
        } else {
            viewBinding.secondary.text = secondaryText
            viewBinding.secondary.visibility = View.VISIBLE
            viewBinding.ratingBar.visibility = View.GONE
        }
        if (icon != null) {
            viewBinding.icon.setImageDrawable(icon.drawable)
            viewBinding.icon.visibility = View.VISIBLE
            adView.iconView = viewBinding.icon
        } else {
            viewBinding.icon.visibility = View.GONE
        }
        viewBinding.body.text = body
        adView.bodyView = viewBinding.body
        // Uses the same store-versus-advertiser rule as secondaryText, so the view is registered
        // for whichever asset it displays; when both are empty it is registered for neither.
        if (!store.isNullOrEmpty() && advertiser.isNullOrEmpty()) {
            adView.storeView = viewBinding.secondary
        } else if (!advertiser.isNullOrEmpty()) {
            adView.advertiserView = viewBinding.secondary
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd)
    }


    /**
     * Every id passed to the builder must exist in layout_max_native_ads so the SDK can place the
     * matching asset.
     */
    private fun createNativeAdView(context: Context): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(R.layout.layout_max_native_ads)
            .setTitleTextViewId(R.id.title_text_view)
            .setBodyTextViewId(R.id.body_text_view)
            .setStarRatingContentViewGroupId(R.id.star_rating_view)
            .setAdvertiserTextViewId(R.id.advertiser_textView)
            .setIconImageViewId(R.id.icon_image_view)
            .setMediaContentViewGroupId(R.id.media_view_container)
            .setOptionsContentViewGroupId(R.id.ad_options_view)
            .setCallToActionButtonId(R.id.cta_button)
            .build()
        return MaxNativeAdView(binder, context)
    }
}
