/*
 * Answers network queries from the observer's current type and adds time-on-network figures to
 * stats analytics. The VPN observer is optional: without one, isVpnConnected returns false and
 * timeSpentOnVpn is reported as 0.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.bean.DnaBean
import org.json.JSONObject

@DnaBean
class NetworkService(
        private val networkObserver: NetworkObserver,
        private val vpnObserver: VpnObserver? = null
) : AnalyticsReporter {

    fun isVpnConnected(): Boolean {
        return vpnObserver?.isVpnConnected ?: false
    }

    fun getNetworkType(): NetworkType {
        return networkObserver.networkType
    }

    /**
     * True for WIFI, ETHERNET and CELLULAR; only NONE counts as having no network.
     */
    val hasNetwork: Boolean
        get() = networkObserver.networkType != NetworkType.NONE

    fun isOnCellularNetwork(): Boolean {
        return networkObserver.networkType == NetworkType.CELLULAR
    }

    fun isOnWifiNetwork(): Boolean {
        return networkObserver.networkType == NetworkType.WIFI
    }

    fun isOnEthernetNetwork(): Boolean {
        return networkObserver.networkType == NetworkType.ETHERNET
    }

    @Synchronized
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        val networkMetrics = networkObserver.getNetworkMetrics()
        statsPayload.apply {
            // Ethernet time is counted together with Wi-Fi under this key.
            put("timeSpentOnWifi", networkMetrics.getTimeSpentOnWifiAndEthernetNetwork())
            put("timeSpentOnCellular", networkMetrics.getTimeSpentOnCellularNetwork())
            put("timeSpentWithoutNetwork", networkMetrics.getTimeSpentWithoutNetwork())
            put("timeSpentOnVpn", vpnObserver?.timeSpentOnVpn ?: 0f)
        }
    }
}
