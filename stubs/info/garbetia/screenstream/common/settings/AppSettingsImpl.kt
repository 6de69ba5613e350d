// Replacement of info.garbetia.screenstream.common.settings.AppSettingsImpl (library not served): AppSettings
// read from the DataStore of PreferenceDataStoreProvider.
package info.garbetia.screenstream.common.settings

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AppSettingsImpl(preferenceDataStoreProvider: PreferenceDataStoreProvider) : AppSettings {
    private val streamingModuleKey = stringPreferencesKey("STREAMING_MODULE")

    override val streamingModuleFlow: Flow<String> = preferenceDataStoreProvider.dataStore.data
        .map { it[streamingModuleKey] ?: AppSettings.Default.STREAMING_MODULE }
}
