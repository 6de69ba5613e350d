// Stand-in for com.library.ads.provider.interstitial.InterstitialAdManagerImpl (the ads library is not to be
// had here): no interstitial ever fills, so showAd completes at once.
package com.library.ads.provider.interstitial

import android.app.Activity
import com.library.ads.provider.config.AdRemoteConfigProvider

class InterstitialAdManagerImpl(
    activity: Activity,
    remoteConfigProvider: AdRemoteConfigProvider,
    admobAdUnitId: String,
    maxAdUnitId: String
) : InterstitialAdManager {

    override fun loadAd() {
    }

    override fun showAd(activity: Activity, listener: InterstitialAdManager.OnShowAdCompleteListener) {
        listener.onShowAdComplete()
    }
}
