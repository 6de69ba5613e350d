// Stand-in for com.library.ads.provider.native_.NativeAdBinder (the ads library is not to be had here): the
// app supplies the views in which AdMob and AppLovin MAX native ads are shown.
package com.library.ads.provider.native_

import android.content.Context
import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.nativead.NativeAd

interface NativeAdBinder {
    fun bindAdMob(context: Context, nativeAd: NativeAd): View

    fun bindMax(context: Context): MaxNativeAdView
}
