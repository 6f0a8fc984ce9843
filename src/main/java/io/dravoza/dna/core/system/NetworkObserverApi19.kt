/*
 * Tracks connectivity on older Android versions through the connectivity change broadcast. Each
 * broadcast is turned into a NetworkType and passed to the shared BaseNetworkObserver. That
 * observer also answers the type and metric queries delegated below.
 */
package io.dravoza.dna.core.system

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import io.dravoza.dna.core.context.bean.BroadcastReceiverBean
import io.dravoza.dna.core.context.bean.DnaBean

@DnaBean
internal class NetworkObserverApi19(
        private val baseNetworkObserver: BaseNetworkObserver
) : BroadcastReceiverBean(), NetworkObserver {

    override fun intentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        return intentFilter
    }

    override fun onReceive(context: Context?, intent: Intent) {
        val noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
        // A no-connectivity broadcast is reported as NONE before the type extra is looked at.
        if (noConnectivity) {
            baseNetworkObserver.networkChange(NetworkType.NONE)
            return
        }
        val networkType = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1)
        // WiMAX counts as WIFI. Any other type, including a missing extra read as -1, is reported
        // as CELLULAR.
        when (networkType) {
            ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIMAX -> baseNetworkObserver.networkChange(NetworkType.WIFI)
            ConnectivityManager.TYPE_ETHERNET -> baseNetworkObserver.networkChange(NetworkType.ETHERNET)
            else -> baseNetworkObserver.networkChange(NetworkType.CELLULAR)
        }
    }

    override val networkType get() = baseNetworkObserver.networkType

    override fun getNetworkMetrics() = baseNetworkObserver.getNetworkMetrics()
}
