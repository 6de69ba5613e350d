package com.altador.casttv.utils

/**
 * AdMob ad unit ids of the app's open ad and interstitials; fill in the real ids before release.
 */
object AdMob {
    const val OPEN_AD_UNIT: String = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

    const val INTERSTITIAL_AD_UNIT: String = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
}
