/*
 * Adds two app-level keys to the library's remote config provider. fetchAndActivate merges the
 * library DEFAULTS with APP_DEFAULTS, sets a one-hour minimum fetch interval, installs the merged
 * map as defaults, then fetches and calls back.
 */
package com.altador.casttv.data.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.library.ads.provider.config.BaseAdRemoteConfigProvider

class AppAdRemoteConfigProvider : BaseAdRemoteConfigProvider() {

    companion object {
        private val APP_DEFAULTS = mapOf(
            "feature_x_enabled" to false,
            "home_banner_id" to "default_banner"
        )
    }

    override fun fetchAndActivate(onComplete: (() -> Unit)?) {
        // Putting the app map in second means that on a duplicate key the app value replaces the
        // library value.
        val combined = HashMap<String, Any>()
        combined.putAll(DEFAULTS)      // lib keys
        combined.putAll(APP_DEFAULTS)  // app keys

        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()
        )
        remoteConfig.setDefaultsAsync(combined)

        // The callback runs when the task completes, whether the fetch succeeded or failed.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            onComplete?.invoke()
        }
    }

    // App-specific remote config keys
    fun isFeatureXEnabled(): Boolean = remoteConfig.getBoolean("feature_x_enabled")
    /**
     * Returns "default_banner" until a fetched value has been activated.
     */
    fun getHomeBannerId(): String = remoteConfig.getString("home_banner_id")
}
