// Replacement of info.garbetia.screenstream.common.settings.PreferenceDataStoreProvider (library not served):
// the DataStore that holds the app-wide streaming settings.
package info.garbetia.screenstream.common.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

class PreferenceDataStoreProvider(context: Context) {
    val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        produceFile = { context.applicationContext.preferencesDataStoreFile("app_settings") }
    )
}
