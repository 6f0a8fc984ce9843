/*
 * Reports average bitrate into analytics payloads. update() feeds each new bitrate into a
 * staircase sliding window. Each append call averages that window over the keeper's timespan for
 * its analytics type, stats or traffic, and writes it under "bitrate".
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.analytics.AnalyticsType
import io.dravoza.dna.core.analytics.TimespanKeeper
import io.dravoza.dna.core.utils.StaircaseSlidingWindow

import org.json.JSONObject

internal class BitrateReporter(private val bitrateStaircase: StaircaseSlidingWindow,
                               private val timespanKeeper: TimespanKeeper) : AnalyticsReporter {
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        val bitrate = bitrateStaircase.computeAverage(timespanKeeper.timespan(AnalyticsType.STATS))
        // The average is truncated to an integer, so 1999.7 is written as 1999.
        statsPayload.put("bitrate", bitrate.toInt())
    }

    override fun appendTrafficAnalytics(trafficPayload: JSONObject) {
        val bitrate = bitrateStaircase.computeAverage(timespanKeeper.timespan(AnalyticsType.TRAFFIC))
        trafficPayload.put("bitrate", bitrate.toInt())
    }

    fun update(bitrate: Double) {
        bitrateStaircase.update(bitrate)
    }
}
