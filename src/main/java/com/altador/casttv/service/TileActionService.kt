/*
 * Drives a Quick Settings tile that mirrors the state of MirrorCastService and can stop an active
 * stream. When the tile starts listening and the service is running, a fresh main-thread coroutine
 * collects serviceMessageFlow, then a state request is sent, so ServiceState and FinishActivity
 * messages update isStreaming and redraw the tile. When the service is not running, the tile is
 * shown inactive with no collector. onStopListening cancels the collector, and a click sends
 * StopStream only while streaming. The companion asks the system to add this tile.
 */
package com.altador.casttv.service

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.app.StatusBarManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.IBinder
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import androidx.annotation.RequiresApi
import com.altador.casttv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.N)
class TileActionService : TileService() {

    /**
     * Cached streaming flag read by updateTile and onClick; it is set only from service messages,
     * or reset to false when the service is not running.
     */
    var isStreaming = false
    /**
     * Holds the single live collector scope; it is replaced on each onStartListening and nulled on
     * stop, so at most one collection runs.
     */
    private var coroutineScope: CoroutineScope? = null

    override fun onBind(intent: Intent): IBinder? {
        // Any exception from the framework bind is turned into a null binder instead of
        // propagating.
        return runCatching { super.onBind(intent) }
            .getOrNull()
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onStartListening() {
        super.onStartListening()
        if (!MirrorCastService.isRunning()) {
            isStreaming = false
            updateTile()
        } else {
            // Cancels any earlier collector first, so repeated start calls without a stop do not
            // leave two collectors updating the tile.
            coroutineScope?.cancel()

            // Main.immediate runs message handling on the main thread, so every qsTile change
            // happens there.
            val scope = CoroutineScope(Job() + Dispatchers.Main.immediate)
            scope.launch {
                MirrorCastService.serviceMessageFlow.collect { msg ->
                    when (msg) {
                        is MirrorMessage.ServiceState -> {
                            isStreaming = msg.isStreaming
                            updateTile()
                        }

                        is MirrorMessage.FinishActivity -> {
                            isStreaming = false
                            updateTile()
                        }

                        else -> {}
                    }
                }
            }
            coroutineScope = scope
            // Sent after the collector is launched, so the ServiceState reply can reach it.
            IntentAction.GetServiceState.sendToAppService(this)
        }
    }

    override fun onStopListening() {
        super.onStopListening()

        coroutineScope?.cancel()
        coroutineScope = null

        // Redraws from the current running state and the last known isStreaming, since no further
        // messages arrive after the scope is cancelled.
        updateTile()
    }

    override fun onClick() {
        super.onClick()
        // When not streaming, a click has no effect beyond the framework default.
        if (isStreaming) {
            IntentAction.StopStream.sendToAppService(applicationContext)
        }
    }

    @SuppressLint("SwitchIntDef")
    internal fun updateTile() {
        // Three cases: service not running gives an inactive tile with the app name; running but
        // not streaming gives an active tile labelled start; streaming gives an active tile
        // labelled stop. Example: running with isStreaming true selects the last branch.
        if (!MirrorCastService.isRunning()) {
            // qsTile is null outside the listening window, so nothing happens then; any exception
            // from pushing the tile is swallowed.
            qsTile?.apply {
                icon = Icon.createWithResource(this@TileActionService, R.drawable.new_ic_splash)
                label = getString(R.string.app_name)
                contentDescription = getString(R.string.app_name)
                state = Tile.STATE_INACTIVE
            }?.also { tile -> runCatching { tile.updateTile() } }
        } else if (!isStreaming) {
            qsTile?.apply {
                icon = Icon.createWithResource(this@TileActionService, R.drawable.new_ic_splash)
                label = getString(R.string.start)
                contentDescription = getString(R.string.start)
                state = Tile.STATE_ACTIVE
            }?.also { tile -> runCatching { tile.updateTile() } }
        } else {
            qsTile?.apply {
                icon = Icon.createWithResource(this@TileActionService, R.drawable.new_ic_splash)
                label = getString(R.string.stop)
                contentDescription = getString(R.string.stop)
                state = Tile.STATE_ACTIVE
            }?.also { tile -> runCatching { tile.updateTile() } }
        }
    }

    companion object {
        @TargetApi(Build.VERSION_CODES.TIRAMISU)
        internal fun askToAddTile(context: Context) {
            // requestAddTileService exists only from Android 13, which the TargetApi annotation
            // marks.
            val statusBarManager = context.getSystemService(Context.STATUS_BAR_SERVICE) as StatusBarManager
            val componentName = ComponentName(context, TileActionService::class.java)
            // The executor and result callback both do nothing
            statusBarManager.requestAddTileService(
                componentName,
                context.getString(R.string.app_name),
                Icon.createWithResource(context, R.drawable.new_ic_splash),
                { },
                { }
            )
        }
    }
}
