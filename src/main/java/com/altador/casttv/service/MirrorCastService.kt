/*
 * Runs the screen stream as a started foreground service, with binding refused, driven only by
 * intents. onCreate marks the service running, creates the notification channel and begins
 * collecting the app state flow on the main thread. Each state updates the shown notification and
 * is posted on the companion's shared flow. onStartCommand posts the notification first, then
 * routes the decoded action to the modules manager, the MJPEG module or the message flow. The
 * message flow and the running flag live in the companion, so activities can read them without a
 * service instance. onDestroy cancels the collector and clears the flag.
 */
package com.altador.casttv.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import info.garbetia.screenstream.common.AppEvent
import info.garbetia.screenstream.common.AppStateFlowProvider
import info.garbetia.screenstream.common.NotificationHelper
import info.garbetia.screenstream.common.module.StreamingModulesManager
import info.garbetia.screenstream.mjpeg.MjpegStreamingModule
import info.garbetia.screenstream.mjpeg.internal.MjpegEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * Foreground service of the screen stream. It takes each IntentAction, passes start and stop to the
 * streaming module, and reports the stream's state on serviceMessageFlow.
 */
class MirrorCastService : Service() {

    /**
     * Koin resolves these lazily, on first use, not at construction.
     */
    private val streamingModulesManager: StreamingModulesManager by inject()
    private val appStateFlowProvider: AppStateFlowProvider by inject()
    /**
     * The qualifier picks the module registered under that name.
     */
    private val mjpegStreamingModule: MjpegStreamingModule by inject(named("MjpegStreamingModule"))
    private val notificationHelper: NotificationHelper by inject()

    /**
     * Kept nullable so onDestroy can cancel it and drop the reference.
     */
    private var coroutineScope: CoroutineScope? = null
    /**
     * Last streaming state seen; false until appStateFlow first emits.
     */
    private var isStreaming = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Set first so isRunning reports true as soon as the service exists.
        running = true
        // From Android O the notification's channel must exist before startForeground posts on it.
        notificationHelper.createNotificationChannel()
        // Every change of the stream's state updates the notification and is reported.
        coroutineScope = CoroutineScope(Job() + Dispatchers.Main.immediate).apply {
            launch {
                appStateFlowProvider.appStateFlow.collect { state ->
                    isStreaming = state.isStreaming
                    showForeground()
                    _serviceMessageFlow.tryEmit(MirrorMessage.ServiceState(isStreaming))
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Done before anything else on every command, since a service started with
        // startForegroundService must enter the foreground promptly.
        showForeground()
        // A null result, for an intent no action matches, is ignored below.
        when (val action = IntentAction.fromIntent(intent)) {
            is IntentAction.StartStream -> streamingModulesManager.sendEvent(AppEvent.StartStream)
            is IntentAction.StopStream -> streamingModulesManager.sendEvent(AppEvent.StopStream)
            is IntentAction.CastIntent -> mjpegStreamingModule.sendEvent(MjpegEvent.StartProjection(action.intent))
            is IntentAction.CastPermissionsDenied -> mjpegStreamingModule.sendEvent(MjpegEvent.CastPermissionsDenied)
            is IntentAction.GetServiceState, is IntentAction.StartOnBoot, is IntentAction.RecoverError ->
                _serviceMessageFlow.tryEmit(MirrorMessage.ServiceState(isStreaming))
            is IntentAction.Exit -> {
                // Order matters: stop the stream, tell the activity to finish, remove the
                // notification, then stop the service.
                streamingModulesManager.sendEvent(AppEvent.StopStream)
                _serviceMessageFlow.tryEmit(MirrorMessage.FinishActivity)
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
            null -> {}
        }
        // Not recreated by the system after being killed; a new start intent is needed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Stops the state collector so later states no longer touch the notification or the flow.
        coroutineScope?.cancel()
        coroutineScope = null
        running = false
        super.onDestroy()
    }

    private fun showForeground() {
        // Reusing the same notification id replaces the shown notification with the current
        // state's one.
        startForeground(
            notificationHelper.foregroundNotificationId,
            notificationHelper.createForegroundNotification(
                this, isStreaming, IntentAction.StopStream.toAppServiceIntent(this)
            )
        )
    }

    companion object {
        /**
         * Read from callers on other threads.
         */
        @Volatile
        private var running = false

        /**
         * No replay: only collectors active at the time receive a message. tryEmit never suspends;
         * the extra 16 slots absorb bursts for slow collectors.
         */
        private val _serviceMessageFlow = MutableSharedFlow<MirrorMessage>(extraBufferCapacity = 16)
        val serviceMessageFlow: SharedFlow<MirrorMessage> = _serviceMessageFlow.asSharedFlow()

        fun isRunning(): Boolean = running

        fun getForegroundServiceIntent(context: Context): Intent =
            Intent(context, MirrorCastService::class.java)

        fun startService(context: Context, intent: Intent) {
            context.startService(intent)
        }

        fun startForeground(context: Context, intent: Intent) {
            // On Android O and later this uses startForegroundService, which is why onStartCommand
            // always calls startForeground.
            ContextCompat.startForegroundService(context, intent)
        }
    }
}
