// Replacement of info.garbetia.screenstream.common.AppEvent (library not served): the events the app sends
// to the running streaming module through StreamingModulesManager.sendEvent.
package info.garbetia.screenstream.common

import info.garbetia.screenstream.common.module.StreamingModuleEvent

sealed class AppEvent : StreamingModuleEvent {
    object StartStream : AppEvent()
    object StopStream : AppEvent()

    override fun toString(): String = javaClass.simpleName
}
