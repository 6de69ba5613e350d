// Replacement of info.garbetia.screenstream.common.module.StreamingModule (library not served): a streaming
// protocol that StreamingModulesManager can start and send events to.
package info.garbetia.screenstream.common.module

import android.content.Context

interface StreamingModule {
    val id: Id

    fun startModule(context: Context)

    fun sendEvent(event: StreamingModuleEvent)

    data class Id(val value: String) {
        override fun toString(): String = value
    }
}
