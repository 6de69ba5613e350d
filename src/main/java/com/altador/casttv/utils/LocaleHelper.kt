package com.altador.casttv.utils

import android.content.Context
import android.content.res.Configuration
import com.altador.casttv.data.shared.SharedPreferenceManager
import java.util.Locale

/**
 * The chosen language code lives in SharedPreferenceManager; BaseActivity.attachBaseContext reads
 * it back here, so every screen created after a change carries that locale.
 */
object LocaleHelper {

    fun getLanguage(context: Context): String = SharedPreferenceManager(context).preferredLocale

    /**
     * Returns a context whose configuration carries [code]; the given context is left as it is.
     */
    fun setLocale(context: Context, code: String): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(code))
        return context.createConfigurationContext(configuration)
    }
}
