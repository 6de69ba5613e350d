// Replacement of info.garbetia.screenstream.mjpeg.MjpegSettings (library not served): the MJPEG module's
// settings (stored by MjpegSettingsImpl).
package info.garbetia.screenstream.mjpeg

import kotlinx.coroutines.flow.Flow

interface MjpegSettings {
    object Default {
        const val SERVER_PORT: Int = 8080
    }

    val serverPortFlow: Flow<Int>
}
