/*
 * Adds quality-of-service measurements from the injected QosModule to the analytics payloads it is
 * handed. Stats payloads get a tester flag, playback error counts and timings and per-minute
 * rates, all read from one getDetails result. Traffic payloads get played and buffered time from
 * getSummary. Connection, control and support payloads only go through the interface's default
 * handling.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import org.json.JSONObject

@DnaBean
class QosAnalyticsReporter (
    private val qosModule: QosModule,
    private val isQosTester: Boolean
) : AnalyticsReporter {

    /**
     * These three overrides only call super, so these payload kinds keep the AnalyticsReporter
     * default behaviour.
     */
    override fun appendConnectionAnalytics(connectionPayload: JSONObject) {
        super.appendConnectionAnalytics(connectionPayload)
    }

    override fun appendControlAnalytics(controlPayload: JSONObject) {
        super.appendControlAnalytics(controlPayload)
    }

    override fun appendSupportAnalytics(supportPayload: JSONObject) {
        super.appendSupportAnalytics(supportPayload)
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        // Details are read once per call, so every stats field written below comes from the same
        // details object.
        val qosDetails = qosModule.getDetails()
        statsPayload.put("qosTester", isQosTester)
        statsPayload.put("aggPlaybackErrorCount", qosDetails.totalPlaybackErrorCount)
        statsPayload.put("playbackErrorCount", qosDetails.playbackErrorCount)

        // Timing and rate fields are nested under the "qos" key via getOrInsertJSONObject rather
        // than at the top level.
        statsPayload.getOrInsertJSONObject("qos").apply {
            put("startupTime", qosDetails.startupTime)
            put("timeSpentPlaying", qosDetails.timePlaying)
            put("timeSpentRebuffering", qosDetails.timeBuffering)
            put("timeSpentPaused", qosDetails.timePausing)
            put("timeSpentSeeking", qosDetails.timeSeeking)
            put("timeSpentEnded", qosDetails.timeEnding)
            put("trackSwitchCPM", qosDetails.trackSwitchCountPerMinute)
            put("rebufferingCPM", qosDetails.bufferingCountPerMinute)
            put("droppedFrameCPM", qosDetails.dropFrameCountPerMinute)
            put("rebufferingWithBufferCPM", qosDetails.dropFrameEventCountPerMinute)
            put("timeSpentRebufferingWithBuffer", qosDetails.timeDropFraming)
        }
    }

    override fun appendTrafficAnalytics(trafficPayload: JSONObject) {
        qosModule.getSummary().let {
            trafficPayload.put("played", it.timePlaying)
            trafficPayload.put("buffered", it.timeBuffering)
        }
    }
}
