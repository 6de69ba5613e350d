// Replacement of info.garbetia.screenstream.mjpeg.MjpegModuleService (library not served): the host of one
// MJPEG module run. Here it is a plain object, not an Android service: the app's MirrorCastService is the
// foreground service of the stream. It keeps the module's state flow and the screen capture.
package info.garbetia.screenstream.mjpeg

import android.content.Context
import info.garbetia.screenstream.mjpeg.internal.MjpegState
import info.garbetia.screenstream.mjpeg.internal.ScreenCaptureStandIn
import kotlinx.coroutines.flow.MutableStateFlow

class MjpegModuleService internal constructor(
    context: Context,
    internal val mjpegStateFlow: MutableStateFlow<MjpegState?>
) {
    internal val screenCapture = ScreenCaptureStandIn(context)
}
