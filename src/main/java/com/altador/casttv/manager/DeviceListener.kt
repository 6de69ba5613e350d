/*
 * Callbacks through which the discovery manager tells a screen that pairing is needed, that a
 * device changed, or that the device list changed.
 */
package com.altador.casttv.manager

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService

interface DeviceListener {
    fun onPairingRequired(
        connectableDevice: ConnectableDevice?,
        deviceService: DeviceService?,
        pairingType: DeviceService.PairingType?
    )

    fun onDeviceUpdated()
    fun onChangeDevice(connectableDeviceList: List<ConnectableDevice>)
}
