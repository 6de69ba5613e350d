package com.altador.casttv.utils

import android.content.Context
import android.net.wifi.WifiManager

object NetworkUtils {
    // The port LocalServerManager listens on.
    private const val SERVER_PORT = 5000

    /**
     * Base address under which the TV reaches LocalServerManager, e.g. "http://192.168.1.5:5000":
     * the phone's IPv4 address on the Wi-Fi it is connected to, read from the system's Wi-Fi
     * connection info, and the server's port.
     */
    fun getIpAddress(context: Context): String {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The address comes as an int with its first byte lowest: 192.168.1.5 is 0x0501A8C0.
        val ip = wifiManager.connectionInfo.ipAddress
        return "http://${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}:$SERVER_PORT"
    }
}
