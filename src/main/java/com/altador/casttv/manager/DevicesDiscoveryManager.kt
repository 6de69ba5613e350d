/*
 * Wraps the Connect SDK discovery manager in one shared instance that scans for TVs and keeps a
 * list of found devices ordered by name. It also tracks the device the user picked and the device
 * that finished connecting. Added devices, removals and discovery failures update the list on the
 * UI thread and pass it to the single DeviceListener set through setDeviceListener. Connection
 * callbacks on the picked device fill in or clear the ready device. onStopScan drops that
 * listener, so a screen must set it again before it scans again.
 */
package com.altador.casttv.manager

import android.content.Context
import com.connectsdk.core.Util
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DevicesDiscoveryManager private constructor(context: Context) {
    private var context: Context
    private var mDiscoveryManager: DiscoveryManager? = null
    private var listDevices: MutableList<ConnectableDevice> = ArrayList()
    /**
     * Device the user picked; its connection may still be in progress.
     */
    private var mDevice: ConnectableDevice? = null
    /**
     * Set only in onDeviceReady, so it stays behind mDevice while a connection is in progress.
     */
    private var mDeviceReady: ConnectableDevice? = null
    /**
     * Run after a device becomes ready, if one is set.
     */
    private var onSelected: (() -> Unit?)? = null
    private var deviceListener: DeviceListener? = null
    private var timeChange = 0L
    private val discoveryManagerListener: DiscoveryManagerListener =
        object : DiscoveryManagerListener {
            // Runs on the UI thread, so list edits and the listener call happen on one thread.
            override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice) {
                Util.runOnUI {
                    updateListDevice(manager, device)
                }
            }

            override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
                deviceListener?.onDeviceUpdated()
            }

            override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
                // Removals and failures change the list on the UI thread too.
                Util.runOnUI {
                    listDevices.remove(device)
                    deviceListener?.onChangeDevice(listDevices)
                }
            }

            override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
                Util.runOnUI {
                    listDevices.clear()
                    deviceListener?.onChangeDevice(listDevices)
                }
            }
        }

    private val mDeviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(device: ConnectableDevice) {
            // Stored before the callback runs, so the callback can already read it through
            // getDeviceConnected.
            mDeviceReady = device
            onSelected?.invoke()
        }

        override fun onDeviceDisconnected(device: ConnectableDevice) {
            // A disconnect reported while the picked device is still connecting leaves the
            // selection in place.
            if (mDevice != null && !mDevice!!.isConnecting) {
                mDevice?.removeListener(this)
                mDevice = null
                mDeviceReady = null
            }
        }

        override fun onPairingRequired(
            device: ConnectableDevice,
            service: DeviceService,
            pairingType: DeviceService.PairingType,
        ) {
            deviceListener?.onPairingRequired(device, service, pairingType)
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice, added: List<String>, removed: List<String>,
        ) {
        }

        // A failed connection drops the pick but leaves mDeviceReady as it was; the screen is then
        // told to refresh.
        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            mDevice?.removeListener(this)
            mDevice?.disconnect()
            mDevice = null
            deviceListener?.onDeviceUpdated()
        }
    }

    fun setDeviceListener(deviceListener: DeviceListener?) {
        this.deviceListener = deviceListener
    }

    companion object {
        /**
         * Created on first use and never reset, so the first caller's Context is the one kept.
         */
        private var instance: DevicesDiscoveryManager? = null
        fun getInstance(context: Context): DevicesDiscoveryManager =
            instance ?: DevicesDiscoveryManager(context).also { instance = it }
    }

    init {
        this.context = context
        // init must come before getInstance, which returns the SDK's shared discovery manager.
        DiscoveryManager.init(context)
        mDiscoveryManager = DiscoveryManager.getInstance()
        mDiscoveryManager?.registerDefaultDeviceTypes()
        mDiscoveryManager?.pairingLevel = DiscoveryManager.PairingLevel.ON
    }

    fun startScanDevices() {
        // Registration and start run on a background coroutine; found devices come back through
        // discoveryManagerListener.
        CoroutineScope(Dispatchers.Default).launch {
            mDiscoveryManager?.addListener(discoveryManagerListener)
            mDiscoveryManager?.start()
        }
    }

    /*
    * Stop Scan Device
    *
    * */
    fun onStopScan() {
        // The list is emptied and the screen's device listener dropped at once; removing the
        // discovery listener and stopping run later on a background coroutine.
        listDevices.clear()
        deviceListener = null
        CoroutineScope(Dispatchers.Default).launch {
            mDiscoveryManager?.removeListener(discoveryManagerListener)
            mDiscoveryManager?.stop()
        }
    }


    /**
     * True only for a picked device that already reports connected, not one still connecting.
     */
    fun isRemoteMediaSelected(): Boolean = mDevice != null && mDevice?.isConnected == true

    /*
    * Disconnect Device
    *
    * */
    fun disconnectDevice() {
        // Only the ready device is disconnected; the picked device loses the listener, so a
        // connection still running can't make it ready again.
        mDeviceReady?.disconnect()
        mDeviceReady = null
        listDevices.clear()
        mDevice?.removeListener(mDeviceListener)
        mDevice = null
    }

    fun getDevicePicked(): ConnectableDevice? = mDevice


    fun getDeviceConnected(): ConnectableDevice? = mDeviceReady

    fun onSelectDevice(device: ConnectableDevice?) {
        // The device picked before is let go first, so its late callbacks can't take the new
        // one's place.
        mDevice?.removeListener(mDeviceListener)
        mDevice?.disconnect()
        // If the old pick was also the ready device, its ready state is cleared because it was
        // just disconnected.
        if (mDevice == mDeviceReady) mDeviceReady = null
        mDevice = device
        mDevice?.addListener(mDeviceListener)
        // connect runs on a background coroutine; the result arrives later through
        // mDeviceListener.
        CoroutineScope(Dispatchers.Default).launch {
            mDevice?.connect()
        }
    }

    /**
     * Does an insertion sort by display name, ignoring case, where the display name is the
     * friendly name or, when that is null, the model name. For example, with [Bravia, Roku], a new
     * device named lg passes Bravia and stops at index 1 because lg sorts before Roku, which gives
     * [Bravia, lg, Roku].
     */
    private fun updateListDevice(manager: DiscoveryManager?, device: ConnectableDevice) {
        val count = listDevices.size
        var index = 0
        var newName: String?
        var existingName: String?
        var insertAt = -1
        while (index < count) {
            val existingDevice = listDevices[index]
            newName = device.friendlyName
            existingName = existingDevice?.friendlyName
            if (newName == null) newName = device.modelName
            if (existingName == null) existingName = existingDevice?.modelName
            // A duplicate needs the same IP address, friendly name and service id, a non-null
            // manager and service integration turned off; in any other case the device is inserted
            // as a new entry.
            if (existingDevice?.ipAddress == device.ipAddress && (existingDevice?.friendlyName == device.friendlyName) && manager != null && !manager.isServiceIntegrationEnabled && (existingDevice?.serviceId == device.serviceId)) {
                // Same device found again: replace the old entry in place without notifying
                listDevices.remove(existingDevice)
                listDevices.add(index, device)
                return
            }
            // The first entry whose name sorts after the new one marks where it goes; equal names
            // are placed after the existing entries.
            if (newName!!.compareTo(existingName!!, ignoreCase = true) < 0) {
                insertAt = index
                break
            }
            index++
        }
        // No later name was found, so the device goes at the end; this also covers an empty list.
        if (insertAt == -1) {
            listDevices.add(device)
        } else {
            listDevices.add(insertAt, device)
        }
        // The listener gets the live list itself, so later edits show through any reference it
        // keeps.
        deviceListener?.onChangeDevice(listDevices)
    }

    private fun convertDeviceFromService() {

    }

    /**
     * Returns the live mutable list, not a copy.
     */
    fun getListDevices() = listDevices

    /**
     * Only records the pick; unlike onSelectDevice, it neither attaches the connection listener
     * nor connects.
     */
    fun pickDevice(device: ConnectableDevice) {
        mDevice = device
    }

    fun cancelPicker() {
        if (mDevice != null) {
            mDevice?.cancelPairing()
        }
        // Picking the connected TV again releases it.
        if (mDevice == mDeviceReady) {
            mDeviceReady?.disconnect()
            mDeviceReady = null
        }
        // The pick is cleared before the screen is told to refresh.
        mDevice = null
        deviceListener?.onDeviceUpdated()
    }
}
