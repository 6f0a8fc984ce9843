/*
 * Tracks connectivity on Lollipop and later through a ConnectivityManager network callback that is
 * registered in start and removed in close. Capability changes and lost networks are turned into a
 * NetworkType and handed to the shared BaseNetworkObserver, which also answers the type and metric
 * queries. The connectivity manager is held weakly. If it has been collected, start and close do
 * nothing and a lost network is reported as NONE.
 */
package io.dravoza.dna.core.system

import android.annotation.TargetApi
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.utils.currentNetworkType
import java.lang.ref.WeakReference

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@DnaBean
internal class NetworkObserverApi21AndHigher(
        connectivityManager: ConnectivityManager,
        private val baseNetworkObserver: BaseNetworkObserver
) : ConnectivityManager.NetworkCallback(), AutoStartable, NetworkObserver, AutoCloseable {

    private val weakConnectivityManager = WeakReference(connectivityManager)

    override fun start() {
        // Matches networks that have internet capability over any of the cellular, Wi-Fi or
        // Ethernet transports, and delivers their callbacks to this object.
        weakConnectivityManager.get()?.registerNetworkCallback(NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .build(), this)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Checked in the order Ethernet, Wi-Fi, cellular, so a network with several transports
        // reports the first match. A network with none of them reports NONE.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            baseNetworkObserver.networkChange(NetworkType.ETHERNET)
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            baseNetworkObserver.networkChange(NetworkType.WIFI)
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            baseNetworkObserver.networkChange(NetworkType.CELLULAR)
        } else {
            baseNetworkObserver.networkChange(NetworkType.NONE)
        }
    }

    /**
     * Other networks may still be up (e.g. cellular after Wi-Fi is lost), so the type is read
     * again from the remaining ones.
     */
    override fun onLost(network: Network) {
        // If the connectivity manager has already been collected, NONE is reported.
        baseNetworkObserver.networkChange(weakConnectivityManager.get()?.currentNetworkType() ?: NetworkType.NONE)
    }

    override val networkType get() = baseNetworkObserver.networkType

    override fun getNetworkMetrics() = baseNetworkObserver.getNetworkMetrics()

    override fun close() {
        weakConnectivityManager.get()?.unregisterNetworkCallback(this)
    }
}
