/*
 * Builds the foreground notification for the streaming service on a dedicated low-importance
 * channel. createNotificationChannel must run before a notification is posted on Android O and
 * later. MirrorCastService calls it in onCreate. createForegroundNotification builds an ongoing
 * notification. While streaming it carries a stop action that sends the given intent to the
 * service; otherwise it shows the ready-to-stream texts. Every notification uses the same id, so
 * each new one replaces the last.
 */
package com.altador.casttv.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.altador.casttv.R
import info.garbetia.screenstream.common.NotificationHelper

/**
 * The streaming notification of MirrorCastService, on its own low-importance channel.
 */
class NotificationHelperImpl(context: Context) : NotificationHelper {
    /**
     * Holds the application context, not the one passed in, so no shorter-lived context is kept.
     */
    private val applicationContext = context.applicationContext

    /**
     * Fixed id: every startForeground with it replaces the same notification.
     */
    override val foregroundNotificationId: Int = 10

    override fun createNotificationChannel() {
        // Channels exist only from Android O; earlier, NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_STREAMING,
                applicationContext.getString(R.string.app_notification_channel_streaming),
                NotificationManager.IMPORTANCE_LOW
            )
            // Creating a channel whose id already exists leaves the user's settings for it
            // unchanged.
            applicationContext.getSystemService(NotificationManager::class.java)
                ?.createNotificationChannel(channel)
        }
    }

    override fun createForegroundNotification(context: Context, isStreaming: Boolean, stopIntent: Intent): Notification {
        val builder = NotificationCompat.Builder(context, CHANNEL_STREAMING)
            .setSmallIcon(R.drawable.ic_notification)
            .setOngoing(true)
        if (isStreaming) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes it
            // with stopIntent. A mutability flag is required from Android 12, and FLAG_IMMUTABLE
            // satisfies it.
            val stopPendingIntent = PendingIntent.getService(
                context, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.setContentTitle(context.getString(R.string.app_notification_streaming_title))
                .setContentText(context.getString(R.string.app_notification_streaming_content))
                .addAction(R.drawable.ic_stop, context.getString(R.string.app_notification_stop), stopPendingIntent)
        } else {
            // When not streaming there is nothing to stop, so no action is added.
            builder.setContentTitle(context.getString(R.string.ready_to_stream))
                .setContentText(context.getString(R.string.press_start_stream))
        }
        return builder.build()
    }

    private companion object {
        /**
         * Changing this id creates a new channel, and the user's settings for the old one no
         * longer apply.
         */
        const val CHANNEL_STREAMING = "CAST_TV_STREAMING_CHANNEL_ID"
    }
}
