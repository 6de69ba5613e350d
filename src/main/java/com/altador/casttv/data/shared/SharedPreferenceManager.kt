/*
 * Stores app settings in one private shared-preferences file. Each setting is a property whose
 * getter reads its key with a fixed default and whose setter writes through apply(). Nothing is
 * cached here, so every read goes back to the preferences object and sees the latest applied
 * write.
 */
package com.altador.casttv.data.shared

import android.content.Context
import android.content.SharedPreferences

const val PREF_LOCALE_LANGUAGE_KEY = "PREF_LOCALE_LANGUAGE"

const val PREF_FIRST_OPEN_KEY = "PREF_FIRST_OPEN"

const val PREF_RATING_DIALOG_KEY = "PREF_RATING_DIALOG"

const val PREF_IS_AD_BLOCK_KEY = "PREF_IS_AD_BLOCK_KEY"

const val PREF_IS_POPUP_BLOCK_KEY = "PREF_IS_POPUP_BLOCK_KEY"

const val PREF_LIST_LAST_VISIT_KEY = "PREF_LIST_LAST_VISIT_KEY"

const val SHARED_PREF_NAME = "SHARED_PREF_NAME"

class SharedPreferenceManager(context: Context) {
    private var preferences: SharedPreferences =
        context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

    var preferredLocale: String
        get() = preferences.getString(PREF_LOCALE_LANGUAGE_KEY, "en")!!
        set(code) = preferences.edit().putString(PREF_LOCALE_LANGUAGE_KEY, code).apply()

    /**
     * Reads true until something stores false, so a fresh install counts as a first open.
     */
    var firstOpen: Boolean
        get() = preferences.getBoolean(PREF_FIRST_OPEN_KEY, true)
        set(value) = preferences.edit().putBoolean(PREF_FIRST_OPEN_KEY, value).apply()
    var ratingDialog: Boolean
        get() = preferences.getBoolean(PREF_RATING_DIALOG_KEY, false)
        set(value) = preferences.edit().putBoolean(PREF_RATING_DIALOG_KEY, value).apply()

    /**
     * Both blocking flags default to true, so blocking is on until it is turned off.
     */
    var isAdBrowserBlock: Boolean
        get() = preferences.getBoolean(PREF_IS_AD_BLOCK_KEY, true)
        set(value) = preferences.edit().putBoolean(PREF_IS_AD_BLOCK_KEY, value).apply()

    var isPopupBrowserBlock: Boolean
        get() = preferences.getBoolean(PREF_IS_POPUP_BLOCK_KEY, true)
        set(value) = preferences.edit().putBoolean(PREF_IS_POPUP_BLOCK_KEY, value).apply()

    /**
     * A missing value and a stored null both come back as an empty string, so callers never get
     * null.
     */
    fun getListBrowserLastVisit() = preferences.getString(PREF_LIST_LAST_VISIT_KEY, "") ?: ""

    /**
     * apply() updates the in-memory value at once and writes to disk in the background.
     */
    fun setListBrowserLastVisit(code: String) =
        preferences.edit().putString(PREF_LIST_LAST_VISIT_KEY, code)?.apply()
}
