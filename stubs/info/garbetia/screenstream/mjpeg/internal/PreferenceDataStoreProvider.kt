// Replacement of info.garbetia.screenstream.mjpeg.internal.PreferenceDataStoreProvider (library not served):
// the DataStore that holds the MJPEG module's settings.
package info.garbetia.screenstream.mjpeg.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

internal class PreferenceDataStoreProvider(context: Context) {
    val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        produceFile = { context.applicationContext.preferencesDataStoreFile("mjpeg_settings") }
    )
}
