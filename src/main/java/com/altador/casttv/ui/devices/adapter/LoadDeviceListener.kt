/*
 * The adapter calls this back each time discovery delivers a device list.
 */
package com.altador.casttv.ui.devices.adapter

interface LoadDeviceListener {
    fun onLoadSuccess()
}
