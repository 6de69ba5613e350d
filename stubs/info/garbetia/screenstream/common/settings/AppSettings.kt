// Replacement of info.garbetia.screenstream.common.settings.AppSettings (library not served): the app-wide
// streaming settings.
package info.garbetia.screenstream.common.settings

import kotlinx.coroutines.flow.Flow

interface AppSettings {
    object Default {
        const val STREAMING_MODULE: String = "_MJPEG_"
    }

    /**
     * Id of the streaming module to run.
     */
    val streamingModuleFlow: Flow<String>
}
