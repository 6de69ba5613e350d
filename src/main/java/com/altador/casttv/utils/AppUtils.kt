/*
 * Declares a Koin module that provides app-wide singletons: a binary preferences store, a
 * preferences DataStore that migrates settings out of it, a notification helper and the settings
 * ViewModel. The DataStore resolves the binary store with get, so both must live in the same Koin
 * graph.
 */
package com.altador.casttv.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.altador.casttv.data.local.migrate.SettingsDataMigration
import com.altador.casttv.ui.settings.SettingsViewModel
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences as BinaryPref
import info.garbetia.screenstream.common.NotificationHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object AppUtils {
    const val PRIVACY_POLICY_URL: String =
        "https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit?usp=sharing"

    const val CHPLAY_STORE_LINK: String = "http://play.google.com/store/apps/details?id=com.altador.casttv"

    val baseKoinModule: Module = module {

        // Supports access from several processes and loads everything into memory eagerly; errors
        // passed to the empty exception handler are dropped.
        single<BinaryPref> {
            BinaryPreferencesBuilder(androidApplication())
                .supportInterProcess(true)
                .memoryCacheMode(BinaryPreferencesBuilder.MemoryCacheMode.EAGER)
                .exceptionHandler { }
                .build()
        }

        // An unreadable file is replaced with empty preferences, discarding saved settings. The
        // migration runs before the first read of the user_settings file.
        single<DataStore<Preferences>> {
            PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
                migrations = listOf(SettingsDataMigration(androidApplication(), get<BinaryPref>())),
                produceFile = { androidApplication().preferencesDataStoreFile("user_settings") }
            )
        }

        // The bind makes this single instance resolvable both as NotificationHelperImpl and as
        // NotificationHelper.
        single<NotificationHelperImpl> { NotificationHelperImpl(get<Context>()) } bind NotificationHelper::class

        viewModel { SettingsViewModel() }
    }
}
