// Replacement of info.garbetia.screenstream.common.module.StreamingModulesManager (library not served): picks
// the streaming module named in the app settings, starts it and passes the app's events to it.
package info.garbetia.screenstream.common.module

import android.content.Context
import com.elvishew.xlog.XLog
import info.garbetia.screenstream.common.AppEvent
import info.garbetia.screenstream.common.getLog
import info.garbetia.screenstream.common.settings.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class StreamingModulesManager(
    private val modules: List<StreamingModule>,
    appSettings: AppSettings
) {
    val selectedModuleIdFlow: Flow<StreamingModule.Id> =
        appSettings.streamingModuleFlow.map { StreamingModule.Id(it) }.distinctUntilChanged()

    private var activeModule: StreamingModule? = null

    @Throws(IllegalStateException::class)
    fun startModule(moduleId: StreamingModule.Id, context: Context) {
        val module = modules.firstOrNull { it.id == moduleId }
            ?: throw IllegalStateException("No streaming module with id: $moduleId")
        activeModule = module
        module.startModule(context)
    }

    fun sendEvent(event: AppEvent) {
        val module = activeModule
        if (module == null) {
            XLog.w(getLog("sendEvent", "No active module, ignoring: $event"))
            return
        }
        module.sendEvent(event)
    }
}
