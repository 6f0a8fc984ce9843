/*
 * Finds the device's current connection type and detects VPNs through ConnectivityManager. On API
 * 21 and above it scans all networks. On older versions it reads the legacy type of the active
 * network.
 */
package io.dravoza.dna.core.utils

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import io.dravoza.dna.core.system.NetworkType

internal fun ConnectivityManager.isVpnConnected(): Boolean {
    // Below API 21 a VPN is never reported. On newer devices, any connected network with a VPN
    // transport counts.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) false else allNetworks.any {
        val networkInfo = getNetworkInfo(it)
        networkInfo != null && networkInfo.isConnected && getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
    }
}

internal fun ConnectivityManager.currentNetworkType(): NetworkType {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        currentNetworkTypeApi21AndHigher(this)
    } else {
        currentNetworkTypeApi20AndBelow(this)
    }
}

private fun currentNetworkTypeApi21AndHigher(connectivityManager: ConnectivityManager): NetworkType {
    var connected = false
    // Networks are checked in allNetworks order. On one network, ethernet wins over Wi-Fi, and
    // Wi-Fi over cellular. A connected network with none of these transports is skipped, and the
    // scan moves on.
    for (network in connectivityManager.allNetworks) {
        val info = connectivityManager.getNetworkInfo(network)
        if (info != null && info.isConnected) {
            connected = true
            // A connected network whose capabilities are null ends the scan with NONE, even if a
            // later network is connected.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return NetworkType.NONE
            return if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                NetworkType.ETHERNET
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                NetworkType.WIFI
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
                NetworkType.CELLULAR
            } else continue
        }
    }
    // As on the older path, a connected network of another transport counts as CELLULAR, and no
    // connected network as NONE.
    return if (connected) NetworkType.CELLULAR else NetworkType.NONE
}

private fun currentNetworkTypeApi20AndBelow(connectivityManager: ConnectivityManager): NetworkType {
    val networkInfo = connectivityManager.activeNetworkInfo
    if (networkInfo != null && networkInfo.isConnected) {
        return when(networkInfo.type) {
            // WiMAX is grouped with Wi-Fi. Any other connected type, such as mobile, falls through
            // to CELLULAR.
            ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIMAX -> NetworkType.WIFI
            ConnectivityManager.TYPE_ETHERNET -> NetworkType.ETHERNET
            else -> NetworkType.CELLULAR
        }
    }
    return NetworkType.NONE
}
