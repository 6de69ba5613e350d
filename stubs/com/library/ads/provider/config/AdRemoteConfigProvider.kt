// Stand-in for com.library.ads.provider.config.AdRemoteConfigProvider (the ads library is not to be had here).
package com.library.ads.provider.config

interface AdRemoteConfigProvider {
    /** onComplete runs once the fetch has ended, whether it succeeded or not. */
    fun fetchAndActivate(onComplete: (() -> Unit)? = null)
}
