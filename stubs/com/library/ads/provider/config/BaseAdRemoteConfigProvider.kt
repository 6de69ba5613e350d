// Stand-in for com.library.ads.provider.config.BaseAdRemoteConfigProvider (the ads library is not to be had
// here): the library's remote config defaults and the FirebaseRemoteConfig they are set on.
package com.library.ads.provider.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

open class BaseAdRemoteConfigProvider : AdRemoteConfigProvider {

    protected val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    override fun fetchAndActivate(onComplete: (() -> Unit)?) {
        remoteConfig.setDefaultsAsync(DEFAULTS)
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            onComplete?.invoke()
        }
    }

    companion object {
        /** The library's keys: ads are on unless the remote config turns them off. */
        val DEFAULTS: Map<String, Any> = mapOf(
            "ads_enabled" to true
        )
    }
}
