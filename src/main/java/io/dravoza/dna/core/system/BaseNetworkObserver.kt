/*
 * Tracks how long the device spends on each kind of network and reports those totals on request.
 * networkChange charges the timer's reading to the type that was current until now, then stores
 * the new type. getNetworkMetrics flushes the ongoing period the same way, converts the three
 * totals to seconds and zeroes them. Both methods lock this instance, and the current type is
 * volatile, so the networkType getter can read it without the lock.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.analytics.Timer
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

internal class BaseNetworkObserver(private val networkHandler: NetworkHandler,
                                   initNetworkType: NetworkType,
                                   private val timer: Timer = Timer()
) : NetworkObserver {

    @Volatile
    private var timeSpentOnCellularNetworkInMs = 0L
    @Volatile
    private var timeSpentOnWifiAndEthernetNetworkInMs = 0L
    @Volatile
    private var timeSpentWithoutNetworkInMs = 0L

    @Volatile
    private var _networkType = initNetworkType

    init {
        Logger.d(LogScope.MISC){ "[NETWORK] Initial network -> networkType:$initNetworkType" }
    }

    override val networkType: NetworkType
        get() = _networkType

    @Synchronized
    override fun getNetworkMetrics(): NetworkMetrics {
        // Closes the ongoing period without changing the type, so time up to this call is counted;
        // it also passes the same type to networkHandler again.
        networkChange(_networkType)

        // Milliseconds become fractional seconds, e.g. 1500 ms gives 1.5f; each total is zeroed
        // right after it is read.
        val timeSpentOnWifiAndEthernetNetwork = timeSpentOnWifiAndEthernetNetworkInMs / 1000f
        timeSpentOnWifiAndEthernetNetworkInMs = 0
        val timeSpentOnCellularNetwork = timeSpentOnCellularNetworkInMs / 1000f
        timeSpentOnCellularNetworkInMs = 0
        val timeSpentWithoutNetwork = timeSpentWithoutNetworkInMs / 1000f
        timeSpentWithoutNetworkInMs = 0

        // Argument order is cellular, then Wi-Fi/Ethernet, then no network.
        return NetworkMetrics(timeSpentOnCellularNetwork,
                timeSpentOnWifiAndEthernetNetwork,
                timeSpentWithoutNetwork)
    }

    @Synchronized
    fun networkChange(networkType: NetworkType) {
        Logger.d(LogScope.MISC){ "[NETWORK] network changed -> networkType:$networkType" }
        networkHandler.updateNetworkType(networkType)
        // Matches on the old type before it is overwritten below; Wi-Fi and Ethernet share one
        // total, and any type other than these and CELLULAR counts as time without network.
        when (_networkType) {
            NetworkType.WIFI,
            NetworkType.ETHERNET -> timeSpentOnWifiAndEthernetNetworkInMs += timer.elapsedMillis()
            NetworkType.CELLULAR -> timeSpentOnCellularNetworkInMs += timer.elapsedMillis()
            else -> timeSpentWithoutNetworkInMs += timer.elapsedMillis()
        }
        _networkType = networkType
    }
}
