// Stand-in for com.library.ads.provider.interstitial.InterstitialAdManager (the ads library is not to be had
// here).
package com.library.ads.provider.interstitial

import android.app.Activity

interface InterstitialAdManager {
    fun loadAd()

    /** listener runs once the ad has closed, or at once when there is no ad to show. */
    fun showAd(activity: Activity, listener: OnShowAdCompleteListener)

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }
}
