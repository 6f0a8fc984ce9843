/*
 * Read access to the current network type and the accumulated network time metrics.
 */
package io.dravoza.dna.core.system

interface NetworkObserver {

    val networkType: NetworkType

    fun getNetworkMetrics(): NetworkMetrics
}
