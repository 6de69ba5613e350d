// Replacement of info.garbetia.screenstream.common.NotificationHelper (library not served): what the app
// supplies (com.altador.casttv.utils.NotificationHelperImpl, registered by AppUtils) to show the streaming
// foreground notification.
package info.garbetia.screenstream.common

import android.app.Notification
import android.content.Context
import android.content.Intent

interface NotificationHelper {
    val foregroundNotificationId: Int

    fun createNotificationChannel()

    /**
     * [stopIntent] starts the service that stops the stream; it is offered as an action while streaming.
     */
    fun createForegroundNotification(context: Context, isStreaming: Boolean, stopIntent: Intent): Notification
}
