/*
 * Samples how much media is buffered ahead of the playback position on every tick-th media element
 * callback, and reports the running average and latest sample into the stats "qos" payload.
 * Sampling and reading are synchronized. Each read resets the totals, so each stats report covers
 * only the samples taken since the previous one.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.TimeRange
import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.utils.insert

import org.json.JSONObject

internal class BufferHealthElementWatcher(private val tick: Int) : AnalyticsReporter, MediaElementWatcher {

    @Volatile
    private var bufferHealthCount = 0L
    @Volatile
    private var bufferHealthSum = 0L
    @Volatile
    private var sampledBufferHealth = 0L
    private var tickCount = 0

    override fun onMediaElement(playbackPosition: Long, timeRanges: List<TimeRange>) {
        // tick must be nonzero, since the modulo would throw otherwise; with tick 4, only the
        // fourth, eighth and later multiples of four calls are sampled.
        tickCount++
        if (tickCount % tick != 0) return

        // Buffer health is what the range holding the playback position has loaded ahead of it
        val last = timeRanges.firstOrNull { it.start <= playbackPosition && it.start + it.duration >= playbackPosition }
            ?.let { it.start + it.duration - playbackPosition } ?: 0L

        updateBufferHealth(last)
    }

    @Synchronized
    fun getDetails(): BufferDetails {
        // Both values are divided by 1000: with samples 2000, 4000 and 6000, the average is 4.0
        // and the last is 6.0.
        val bufferAverage = if (bufferHealthCount > 0) (bufferHealthSum.toFloat() / bufferHealthCount) / 1000f else 0f
        val bufferLast = sampledBufferHealth / 1000f

        bufferHealthSum = 0
        bufferHealthCount = 0
        sampledBufferHealth = 0

        return BufferDetails(
                averageBufferHealth = bufferAverage,
                sampledBufferHealth = bufferLast
        )
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        val details = getDetails()
        statsPayload.insert("qos") {
            put("averageBufferHealth", details.averageBufferHealth)
            put("sampledBufferHealth", details.sampledBufferHealth)
        }
    }

    @Synchronized
    private fun updateBufferHealth(health: Long) {
        bufferHealthCount++
        sampledBufferHealth = health
        bufferHealthSum += health
    }
}
