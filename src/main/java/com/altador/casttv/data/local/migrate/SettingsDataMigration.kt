/*
 * DataStore migration that runs while the old binary preferences store still has any key. It
 * clears the current DataStore preferences rather than copying old values, then deletes the old
 * store's folder under the app files directory.
 */
package com.altador.casttv.data.local.migrate

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import java.io.File

class SettingsDataMigration(
    private val appContext: Context,
    private val binaryPreferences: com.ironz.binaryprefs.Preferences
) : DataMigration<Preferences> {

    override suspend fun shouldMigrate(currentData: Preferences): Boolean {
        // A null or empty key set means there is nothing to migrate.
        return !binaryPreferences.keys().isNullOrEmpty()
    }

    override suspend fun migrate(currentData: Preferences): Preferences {
        val mutablePreferences = currentData.toMutablePreferences()
        mutablePreferences.clear()
        return mutablePreferences.toPreferences()
    }

    override suspend fun cleanUp() {
        // DataStore calls this after the migration completes.
        File(appContext.filesDir, "preferences").deleteRecursively()
    }
}
