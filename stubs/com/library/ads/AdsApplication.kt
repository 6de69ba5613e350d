// Stand-in for com.library.ads.AdsApplication (the ads library is not to be had here): fetches and activates
// the remote config at start; open ads never fill, so loading and showing one return at once.
package com.library.ads

import android.app.Activity
import android.app.Application
import com.library.ads.provider.config.AdRemoteConfigProvider

abstract class AdsApplication : Application() {

    abstract var remoteConfigProvider: AdRemoteConfigProvider

    abstract var admobOpenAdId: String

    abstract var maxOpenAdId: String

    abstract val maxSdkKey: String

    /** Simple names of the activities over which an open ad is never shown. */
    protected abstract var excludedScreen: List<String>

    override fun onCreate() {
        super.onCreate()
        remoteConfigProvider.fetchAndActivate()
    }

    /** No open ad fills, so there is nothing to wait for. */
    suspend fun loadAdSuspend(activity: Activity) {
    }

    /** No open ad is ever loaded, so nothing is shown. */
    suspend fun showAdIfAvailableSuspend(activity: Activity) {
    }
}
