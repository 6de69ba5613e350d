// Replacement of info.garbetia.screenstream.mjpeg.internal.MjpegStreamingService (library not served): runs
// the MJPEG stream. It takes the module's events on the main thread: StartStream asks for screen capture
// permission, StartProjection starts the capture and the HTTP server on the reported address, StopStream and
// a refused capture end it. Each change is written to the module's state and to the app state.
package info.garbetia.screenstream.mjpeg.internal

import com.elvishew.xlog.XLog
import info.garbetia.screenstream.common.AppEvent
import info.garbetia.screenstream.common.AppState
import info.garbetia.screenstream.common.AppStateFlowProvider
import info.garbetia.screenstream.common.getLog
import info.garbetia.screenstream.common.module.StreamingModuleEvent
import info.garbetia.screenstream.mjpeg.MjpegModuleService
import info.garbetia.screenstream.mjpeg.MjpegSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.IOException

internal class MjpegStreamingService(
    private val service: MjpegModuleService,
    private val mutableEventFlow: MutableStateFlow<StreamingModuleEvent?>,
    private val appStateFlowProvider: AppStateFlowProvider,
    private val networkHelper: NetworkHelper,
    private val mjpegSettings: MjpegSettings
) {
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val frameFlow = MutableStateFlow<ByteArray?>(null)
    private val server = MjpegServer(frameFlow)

    private var waitingCastPermission = false
    private var isStreaming = false
    private var netInterfaces: List<MjpegNetInterface> = emptyList()

    fun start() {
        mutableEventFlow.value = null
        publishState()
        coroutineScope.launch {
            mutableEventFlow.filterNotNull().collect { event -> onEvent(event) }
        }
    }

    private fun onEvent(event: StreamingModuleEvent) {
        XLog.d(getLog("onEvent", event.toString()))
        when (event) {
            is AppEvent.StartStream -> {
                if (!isStreaming) waitingCastPermission = true
            }
            is MjpegEvent.CastPermissionsDenied -> {
                waitingCastPermission = false
            }
            is MjpegEvent.StartProjection -> {
                waitingCastPermission = false
                if (!isStreaming) startStream()
            }
            is AppEvent.StopStream -> {
                waitingCastPermission = false
                stopStream()
            }
        }
        publishState()
    }

    private fun startStream() {
        val interfaces = networkHelper.getNetInterfaces()
        val address = interfaces.firstOrNull()?.address
        if (address == null) {
            XLog.w(getLog("startStream", "No address to serve the stream on"))
            return
        }
        val port = runBlocking { mjpegSettings.serverPortFlow.first() }
        try {
            server.start(address, port)
        } catch (ex: IOException) {
            XLog.w(getLog("startStream", "Server failed on ${address.hostAddress}:$port: $ex"), ex)
            return
        }
        service.screenCapture.start { frame -> frameFlow.value = frame }
        netInterfaces = interfaces
        isStreaming = true
    }

    private fun stopStream() {
        service.screenCapture.stop()
        server.stop()
        frameFlow.value = null
        netInterfaces = emptyList()
        isStreaming = false
    }

    private fun publishState() {
        service.mjpegStateFlow.value = MjpegState(waitingCastPermission, isStreaming, netInterfaces)
        appStateFlowProvider.mutableAppStateFlow.value = AppState(isBusy = waitingCastPermission, isStreaming = isStreaming)
    }
}
