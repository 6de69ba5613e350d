// Replacement of info.garbetia.screenstream.mjpeg.MjpegStreamingModule (library not served): the MJPEG
// streaming module. Started once, it runs MjpegStreamingService in its Koin scope and passes events to it.
package info.garbetia.screenstream.mjpeg

import android.content.Context
import info.garbetia.screenstream.common.module.StreamingModule
import info.garbetia.screenstream.common.module.StreamingModuleEvent
import info.garbetia.screenstream.mjpeg.internal.MjpegState
import info.garbetia.screenstream.mjpeg.internal.MjpegStreamingService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.parameter.parametersOf

class MjpegStreamingModule : StreamingModule {
    companion object {
        val Id: StreamingModule.Id = StreamingModule.Id("_MJPEG_")
    }

    override val id: StreamingModule.Id = Id

    private val mjpegKoinScope by lazy { MjpegKoinScope() }

    private val _mjpegStateFlow = MutableStateFlow<MjpegState?>(null)
    val mjpegStateFlow: StateFlow<MjpegState?> = _mjpegStateFlow.asStateFlow()

    private val _isRunning = MutableStateFlow(false)
    fun isRunning(): StateFlow<Boolean> = _isRunning.asStateFlow()

    private val eventFlow = MutableStateFlow<StreamingModuleEvent?>(null)

    val mjpegSettings: MjpegSettings
        get() = mjpegKoinScope.scope.get()

    /**
     * Runs once; later calls (each time a screen starts it again) do nothing.
     */
    override fun startModule(context: Context) {
        if (_isRunning.value) return
        val moduleService = MjpegModuleService(context, _mjpegStateFlow)
        val streamingService = mjpegKoinScope.scope.get<MjpegStreamingService> { parametersOf(moduleService, eventFlow) }
        streamingService.start()
        _isRunning.value = true
    }

    override fun sendEvent(event: StreamingModuleEvent) {
        eventFlow.value = event
    }
}
