// Replacement of info.garbetia.screenstream.mjpeg.internal.NetworkHelper (library not served): the address
// the stream is reached at is the phone's Wi-Fi address, read from the system's Wi-Fi state (so a test or a
// try sets that state to 127.0.0.1). None while Wi-Fi has no address.
package info.garbetia.screenstream.mjpeg.internal

import android.content.Context
import android.net.wifi.WifiManager
import java.net.InetAddress
import java.net.NetworkInterface

internal class NetworkHelper(context: Context) {
    private val wifiManager: WifiManager? =
        context.applicationContext.getSystemService(WifiManager::class.java)

    @Suppress("DEPRECATION")
    fun getNetInterfaces(): List<MjpegNetInterface> {
        // Little-endian: 127.0.0.1 is 0x0100007F.
        val ip = wifiManager?.connectionInfo?.ipAddress ?: 0
        if (ip == 0) return emptyList()
        val address = InetAddress.getByAddress(
            byteArrayOf(ip.toByte(), (ip shr 8).toByte(), (ip shr 16).toByte(), (ip shr 24).toByte())
        )
        val name = runCatching { NetworkInterface.getByInetAddress(address)?.displayName }.getOrNull() ?: "wlan0"
        return listOf(MjpegNetInterface(name, address))
    }
}
