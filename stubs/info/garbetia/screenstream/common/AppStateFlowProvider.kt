// Replacement of info.garbetia.screenstream.common.AppStateFlowProvider (library not served): the app state
// (busy, streaming) that the running streaming module writes and the screens read.
package info.garbetia.screenstream.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data class AppState(
    val isBusy: Boolean = true,
    val isStreaming: Boolean = false
)

class AppStateFlowProvider {
    val mutableAppStateFlow: MutableStateFlow<AppState> = MutableStateFlow(AppState())
    val appStateFlow: StateFlow<AppState> = mutableAppStateFlow.asStateFlow()
}
