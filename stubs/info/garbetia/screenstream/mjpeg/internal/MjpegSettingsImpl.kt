// Replacement of info.garbetia.screenstream.mjpeg.internal.MjpegSettingsImpl (library not served):
// MjpegSettings read from the module's DataStore.
package info.garbetia.screenstream.mjpeg.internal

import androidx.datastore.preferences.core.intPreferencesKey
import info.garbetia.screenstream.mjpeg.MjpegSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class MjpegSettingsImpl(preferenceDataStoreProvider: PreferenceDataStoreProvider) : MjpegSettings {
    private val serverPortKey = intPreferencesKey("SERVER_PORT")

    override val serverPortFlow: Flow<Int> = preferenceDataStoreProvider.dataStore.data
        .map { it[serverPortKey] ?: MjpegSettings.Default.SERVER_PORT }
}
