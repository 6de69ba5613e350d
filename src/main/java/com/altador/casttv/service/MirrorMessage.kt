package com.altador.casttv.service

/**
 * Messages MirrorCastService sends on its serviceMessageFlow.
 */
sealed class MirrorMessage {
    data class ServiceState(val isStreaming: Boolean) : MirrorMessage()

    object FinishActivity : MirrorMessage()
}
