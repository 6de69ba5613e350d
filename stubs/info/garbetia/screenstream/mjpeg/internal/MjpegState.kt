// Replacement of info.garbetia.screenstream.mjpeg.internal.MjpegState (library not served): what the MJPEG
// module shows to the screens: whether it waits for screen capture permission, whether it streams, and the
// addresses its server is reached at.
package info.garbetia.screenstream.mjpeg.internal

import java.net.InetAddress

data class MjpegState(
    val waitingCastPermission: Boolean = false,
    val isStreaming: Boolean = false,
    val netInterfaces: List<MjpegNetInterface> = emptyList()
)

data class MjpegNetInterface(
    val name: String,
    val address: InetAddress
)
