/*
 * Counts CDN fallback bytes in three separate counters: a lifetime total and two per-report
 * counters. The per-report counters are emptied by getAndSet(0) when stats or traffic payloads are
 * filled in. What gets written depends on stateManager.currentState. In QOS_TESTER, fallback bytes
 * stand in for the CDN figures. In other states, the cdn values already in the payload are kept.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.State
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.insert
import org.json.JSONObject

class CdnAnalyticsReporter(
    private val stateManager: StateManager
) : AnalyticsReporter {

    /**
     * Never reset in this class, so getTotalFallbackCdn returns everything added since
     * construction.
     */
    private val absolute = ScopeSpecificCounters()
    private val trafficSpecific = ScopeSpecificCounters()
    private val statsSpecific = ScopeSpecificCounters()

    fun addCdnSegmentFallbackDownloaded(downloaded: Long) {
        trafficSpecific.cdnFallbackDownloaded.addAndGet(downloaded)
        statsSpecific.cdnFallbackDownloaded.addAndGet(downloaded)
        absolute.cdnFallbackDownloaded.addAndGet(downloaded)
    }

    fun getTotalFallbackCdn(): Long = absolute.cdnFallbackDownloaded.get()

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        val currentSessionTransfers = statsPayload.getOrInsertJSONObject("transfers")
        // Emptied on every call in every state, so each stats payload carries only the bytes since
        // the previous one.
        val cdnFallBackDownloaded = statsSpecific.cdnFallbackDownloaded.getAndSet(0L)

        when (stateManager.currentState) {
            // For the qosTester, the cdnFallbackDownloaded is reported as the cdnConsumed
            State.QOS_TESTER -> {
                currentSessionTransfers.put("cdnConsumedPreload", 0L)
                    .put("cdnConsumed", cdnFallBackDownloaded)
                    .put("cdnFallbackDownloaded", cdnFallBackDownloaded)
            }
            else -> {
                // Keeps the cdnConsumed already in the payload, or 0 if it is absent, while
                // cdnConsumedPreload is forced to 0.
                val cdnConsumed = currentSessionTransfers.optLong("cdnConsumed", 0L)
                currentSessionTransfers.put("cdnConsumedPreload", 0L)
                    .put("cdnConsumed", cdnConsumed)
                    .put("cdnFallbackDownloaded", cdnFallBackDownloaded)
            }
        }
    }

    override fun appendTrafficAnalytics(trafficPayload: JSONObject) {
        trafficPayload.insert("dna") { currentTrafficSession ->
            val cdn = currentTrafficSession.optLong("cdn", 0L)
            val cdnFallbackDownloaded = when (stateManager.currentState) {
                // Only this branch empties the traffic counter. In other states, the existing cdn
                // value is written back unchanged.
                State.QOS_TESTER -> trafficSpecific.cdnFallbackDownloaded.getAndSet(0L)
                else -> cdn
            }
            currentTrafficSession.put("cdn", cdnFallbackDownloaded)
        }
    }
}
