/*
 * Computes latency as the JavaScript live-edge position minus the player's playback position, and
 * writes the latest sample into stats payloads under "latency". Until updateLatency first runs,
 * 0.0 is reported.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.js.CallExecutor
import org.json.JSONObject

internal class LatencyReporter(
        private val playerWrapper: PlayerWrapper,
        private val callExecutor: CallExecutor
) : AnalyticsReporter {

    @Volatile private var sampledLatency: Double = 0.0

    suspend fun updateLatency() {
        val playbackPosition = playerWrapper.getPlaybackPosition()
        // Integer division truncates: an edge of "12500.7" and a position of 10000 give 2500, then
        // 2, stored as 2.0.
        sampledLatency = ((callExecutor.executeString("""Panama.liveEdgePosition();""")
                ?.toDouble() ?: 0.0)
                .toLong() - playbackPosition)
                .div(1000)
                .toDouble()
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.put("latency", sampledLatency)
    }
}
