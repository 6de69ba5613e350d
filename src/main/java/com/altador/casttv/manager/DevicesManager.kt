/*
 * Discovers remote playback routes through MediaRouter and reports them to one listener. The
 * selector built in the constructor drives discovery (once startScanDevices registers mCallback)
 * and the filtering in onFilterRoute. Route events pass a one-second throttle before
 * getRemoteMedia builds the list handed to callback. routerSelected tracks the chosen route and is
 * cleared by disconnectChromeCast. Callers set listeners and start scanning; onStopScan then
 * unregisters the callback and drops both listeners.
 */
package com.altador.casttv.manager

import android.content.Context
import android.os.SystemClock
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastMediaControlIntent

class DevicesManager private constructor() {

    companion object {
        private var instance: DevicesManager? = null
        /**
         * Creates the single instance on the first call; contexts passed on later calls are
         * ignored.
         */
        fun getInstance(context: Context): DevicesManager {
            if (instance == null) {
                instance = DevicesManager(context)
            }
            return instance!!

        }
    }

    private var mRouter: MediaRouter? = null
    private var callback: ((list: List<MediaRouter.RouteInfo>) -> Unit)? = null
    private var onSelected: (() -> Unit)? = null
    private var mSelector: MediaRouteSelector? = null
    private var routerSelected: MediaRouter.RouteInfo? = null
    /**
     * Uptime in ms of the last getRemoteMedia call that found routes; route events closer to it
     * than mUpdateRoutesDelayMs are not reported.
     */
    private var mLastUpdateTime: Long = 0
    private val mUpdateRoutesDelayMs: Long = 1000

    private constructor(context: Context) : this() {
        mRouter = MediaRouter.getInstance(context)
        // A route passes matchesSelector in onFilterRoute when it supports at least one of these
        // categories.
        mSelector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO)
            .addControlCategory(MediaControlIntent.CATEGORY_LIVE_VIDEO)
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .addControlCategory(CastMediaControlIntent.categoryForCast("CC1AD845"))
            .build()
    }

    fun startScanDevices() {
        mRouter?.let {
            // The discovery flag asks providers to scan actively for as long as this callback
            // stays registered.
            it.addCallback(mSelector!!, mCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        }
    }

    fun setListenerListRemoteMediaChange(
        callback: (list: List<MediaRouter.RouteInfo>) -> Unit,
        onSelected: () -> Unit
    ) {
        this.callback = callback
        this.onSelected = onSelected
    }

    private fun onFilterRoutes(routes: MutableList<MediaRouter.RouteInfo>) {
        // Walks from the end so removeAt never shifts an element that is still unchecked: in [a,
        // b, c], removing b at index 1 leaves a at index 0 to be checked next.
        var i = routes.size
        while (i-- > 0) {
            if (!onFilterRoute(routes[i])) {
                routes.removeAt(i)
                continue
            }
        }
    }

    private fun onFilterRoute(route: MediaRouter.RouteInfo): Boolean {
        return !route.isDefaultOrBluetooth && route.isEnabled && route.matchesSelector(mSelector!!)
    }

    private val mCallback: MediaRouter.Callback = object : MediaRouter.Callback() {

        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteAdded(router, route)
            // If the last non-empty list went out at uptime 5000 ms, an event at 5600 ms is
            // dropped and one at 6000 ms is reported. While scans find nothing the timestamp stays
            // put, so every event passes.
            if (SystemClock.uptimeMillis() - mLastUpdateTime >= mUpdateRoutesDelayMs) {
                callback?.invoke(getRemoteMedia())
            }
        }

        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteChanged(router, route)
            if (SystemClock.uptimeMillis() - mLastUpdateTime >= mUpdateRoutesDelayMs) {
                callback?.invoke(getRemoteMedia())
            }
        }

        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteRemoved(router, route)
            if (SystemClock.uptimeMillis() - mLastUpdateTime >= mUpdateRoutesDelayMs) {
                callback?.invoke(getRemoteMedia())
            }
        }

        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            super.onRouteSelected(router, route, reason)
            // Only a route that passes the filter counts; going back to the default route clears it.
            routerSelected = route.takeIf { onFilterRoute(it) }
        }
    }

    fun getRemoteMediaSelected(): MediaRouter.RouteInfo? {
        return routerSelected
    }

    fun disconnectChromeCast() {
        mRouter?.let {
            it.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED)
        }
        routerSelected = null
    }

    fun getRemoteMedia(): List<MediaRouter.RouteInfo> {
        val routeInfo: MutableList<MediaRouter.RouteInfo> =
            mRouter?.routes?.toMutableList() ?: mutableListOf()
        onFilterRoutes(routeInfo)
        return if (routeInfo.isNotEmpty()) {
            mLastUpdateTime = SystemClock.uptimeMillis()
            routeInfo
        } else emptyList()
    }

    fun onStopScan() {
        mRouter?.let {
            it.removeCallback(mCallback)
        }
        callback = null
        onSelected = null
    }

    fun isRemoteMediaSelected(): Boolean {
        // True only while a filtered route is selected and the router reports it as connected.
        return routerSelected != null && routerSelected?.connectionState == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED
    }

}
