/*
 * Read-only interface for the old settings, grouped by topic: server and network options, image
 * capture and cropping, PIN handling, page appearance, start and stop behaviour, logging and
 * display mode. It declares only getters, so nothing can be written back through it.
 */
package com.altador.casttv.data.local.migrate

interface SettingsOldReadOnly {
    val severPort: Int
    val enableLocalHost: Boolean
    val enableIPv6: Boolean
    val blockAddress: Boolean
    val localHostOnly: Boolean
    val useWiFiOnly: Boolean
    val maxFPS: Int
    val jpegQuality: Int
    val imageGrayscale: Boolean
    val imageCrop: Boolean
    val imageCropLeft: Int
    val imageCropTop: Int
    val imageCropRight: Int
    val imageCropBottom: Int
    val enablePin: Boolean
    val pin: String
    val newPinOnAppStart: Boolean
    val htmlEnableButtons: Boolean
    val htmlShowPressStart: Boolean
    val htmlBackColor: Int
    val startOnBoot: Boolean
    val notifySlowConnections: Boolean
    val autoChangePin: Boolean
    val stopOnSleep: Boolean
    val autoStartStop: Boolean
    val keepAwake: Boolean
    val resizeFactor: Int
    val vrMode: Int
    val loggingOn: Boolean
    val loggingVisible: Boolean
    val nightMode: Int
    val lastIAURequestTimeStamp: Long
    val hidePinOnStart: Boolean
    val rotation: Int
}
