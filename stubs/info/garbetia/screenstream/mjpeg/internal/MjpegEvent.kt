// Replacement of info.garbetia.screenstream.mjpeg.internal.MjpegEvent (library not served): the MJPEG
// module's own events, sent by the screen that asks for screen capture.
package info.garbetia.screenstream.mjpeg.internal

import android.content.Intent
import info.garbetia.screenstream.common.module.StreamingModuleEvent

sealed class MjpegEvent : StreamingModuleEvent {
    /**
     * Screen capture granted; [intent] is the result data of the capture request.
     */
    data class StartProjection(val intent: Intent) : MjpegEvent()

    object CastPermissionsDenied : MjpegEvent() {
        override fun toString(): String = "CastPermissionsDenied"
    }
}
