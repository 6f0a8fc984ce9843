/*
 * Fills outgoing analytics JSON payloads in place with session details before they are sent, one
 * method per payload type (stats, control, connection, traffic, support). Each append method first
 * adds the shared identity fields through enrichSessionInformation and then puts its type-specific
 * keys. Stats, control and traffic payloads read that type's timespan from timespanKeeper and then
 * reset it, so the next append of the same type starts from the reset value. The stats payload
 * also turns the state manager's current state into a shutdown cause and a last-payload flag.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.State
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.config.Infrastructure
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.context.loader.CustomerProperties
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.stream.generateDefaultContentId
import io.dravoza.dna.core.utils.insert
import org.json.JSONObject

/**
 * dravozaKey defaults to the key held by sessionInformation; stunServers must hold at least one
 * entry, because the support payload joins it with reduce.
 */
@DnaBean
internal class SessionInformationAnalyticsReporter(private val stateManager: StateManager,
                                                   private val sessionInformation: SessionInformation,
                                                   private val infrastructure: Infrastructure,
                                                   private val customerProperties: CustomerProperties,
                                                   private val isStatsSender: Boolean,
                                                   private val isControlSender: Boolean,
                                                   private val stunServers: Array<String>,
                                                   private val timespanKeeper: TimespanKeeper,
                                                   private val dravozaKey: String = sessionInformation.dravozaKey) : AnalyticsReporter {

    /* AnalyticsReporter implementation */

    override fun appendStatsAnalytics(statsPayload: JSONObject) {

        // The identity fields go in first; none of the later keys share their names, so nothing
        // here is overwritten.
        statsPayload.enrichSessionInformation()

        statsPayload.put("peerAgentVersion", "5.27.0")
        // The timespan is read here but reset only at the end, after the payload is complete;
        // resetting first would report the freshly reset value.
        statsPayload.put("timespan", timespanKeeper.timespan(AnalyticsType.STATS))
        statsPayload.put("rampUpActivated", true)
        statsPayload.put("sessionDuration", timespanKeeper.sessionDuration())
        statsPayload.put("confLabel", sessionInformation.peerAgentConfLabel)
        statsPayload.put("sdkConfLabel", sessionInformation.sdkConfLabel)
        statsPayload.put("integrationTag", "s3.22.0-p3.28.0")

        // Both defaults are always replaced, since currentState calls its lambda exactly once for
        // every state.
        var section = ""
        var isLastPayload = false
        // For example, State.TERMINATED yields section "user" and isLastPayload true, while any
        // unlisted state yields "running" and false.
        currentState {
            state: String, lastPayload: Boolean -> section = state; isLastPayload = lastPayload
        }
        statsPayload.put("shutdownCause", section)
        statsPayload.put("isLastPayload", isLastPayload)

        // The reset is keyed by AnalyticsType, so it leaves the control and traffic timespans
        // untouched.
        timespanKeeper.reset(AnalyticsType.STATS)
    }

    override fun appendControlAnalytics(controlPayload: JSONObject) {
        controlPayload.enrichSessionInformation()
        controlPayload.put("integrationTag", "s3.22.0-p3.28.0")
        controlPayload.put("peerAgentVersion", "5.27.0")
        controlPayload.put("timespan", timespanKeeper.timespan(AnalyticsType.CONTROL))
        controlPayload.put("rampUpActivated", true)
        controlPayload.put("confLabel", sessionInformation.peerAgentConfLabel)
        controlPayload.put("sdkConfLabel", sessionInformation.sdkConfLabel)

        timespanKeeper.reset(AnalyticsType.CONTROL)
    }

    override fun appendConnectionAnalytics(connectionPayload: JSONObject) {
        connectionPayload.enrichSessionInformation()
        connectionPayload.put("confLabel", sessionInformation.peerAgentConfLabel)
    }

    /**
     * The agent version goes under the nested "dna" object here rather than at the top level, as
     * it does in stats and control.
     */
    override fun appendTrafficAnalytics(trafficPayload: JSONObject) {
        trafficPayload.enrichSessionInformation()
        trafficPayload.put("timespan", timespanKeeper.timespan(AnalyticsType.TRAFFIC))
        trafficPayload.insert("dna") {
            put("peerAgentVersion", "5.27.0")
        }

        timespanKeeper.reset(AnalyticsType.TRAFFIC)
    }

    override fun appendSupportAnalytics(supportPayload: JSONObject) {
        supportPayload.enrichSessionInformation()
        supportPayload.put("peerAgentCounter", 1)
        supportPayload.put("controlSender", isControlSender)
        supportPayload.put("statsSender", isStatsSender)
        supportPayload.put("defaultContentId", generateDefaultContentId(sessionInformation.media.originalUrl, null))
        supportPayload.insert("backend") {
            put("backendHost", "${infrastructure.backendUrl.host}:${infrastructure.backendUrl.port}")
            put("signalingUrl", infrastructure.signalingPath)
            put("trackerUrl", infrastructure.trackerPath)
        }
        supportPayload.insert("media") {
            put("contentUrl", sessionInformation.media.originalUrl.toString())
            put("latency", sessionInformation.media.latency)
            put("videoFormat", sessionInformation.media.format.name.lowercase())
        }
        supportPayload.insert("native") {
            put("qosModuleType", sessionInformation.qosType)
            put("sdkVersion", "3.22.0")
        }
        supportPayload.insert("properties") {
            // Absent values become "", false or 0.0 so their keys are always present; the others
            // are put as they are, and org.json drops a key whose value is null.
            put("requestedProperty", sessionInformation.property ?: "")
            put("usedProperty", customerProperties.name ?: "")
            put("cellularOtherDownload", customerProperties.cellularOtherDownload)
            put("cellularOtherUpload", customerProperties.cellularOtherUpload)
            put("wifiEthernetDownload", customerProperties.wifiEthernetDownload)
            put("wifiEthernetUpload", customerProperties.wifiEthernetUpload)
            put("ssaiEnabled", customerProperties.ssaiEnabled ?: false)
            put("ssaiVariant", customerProperties.ssaiVariant)
            put("superSeederRatio", customerProperties.superSeederRatio ?: 0.0)
            put("activationRatio", customerProperties.activationRatio)
            // The label from ssaiOptions wins over ssaiProvider, which wins over ""; getString
            // throws JSONException if ssaiOptions exists without a "label" entry.
            put("ssaiProvider", customerProperties.ssaiOptions?.getString("label") ?: customerProperties.ssaiProvider ?: "")
        }
        supportPayload.insert("srElements") {
            put("confLabel", sessionInformation.peerAgentConfLabel)
            put("sdkConfLabel", sessionInformation.sdkConfLabel)
            put("integrationTag", "s3.22.0-p3.28.0")
            put("peerAgentVersion", "5.27.0")
            put("localNetworkOnly", false)
            put("stunUrls", stunServers.flattenStringArray())
        }
    }

    // Joins the elements with commas; an empty array can't be reduced
    private fun Array<String>.flattenStringArray(): String {
        // For example, ["a", "b", "c"] becomes "a,b,c" and a single element is returned unchanged;
        // an empty array throws UnsupportedOperationException.
        return reduce { acc, s -> "$acc,$s" }
    }

    private fun JSONObject.enrichSessionInformation(): JSONObject {
        // Each put returns the same object, so the chain changes the receiver; "token" and
        // "peerId" both carry the peer id.
        return put("customer", dravozaKey)
                .put("content", sessionInformation.media.contentId)
                .put("platform", "android")
                .put("token", sessionInformation.peerInfos.peerId)
                .put("peerId", sessionInformation.peerInfos.peerId)
    }

    /**
     * Inline, so the lambda can assign the caller's local variables; the else branch guarantees f
     * runs exactly once.
     */
    private inline fun currentState(f: (section: String, isLastPayload: Boolean) -> Unit) {
        when(stateManager.currentState) {
            State.DEFINITELY_DISABLED -> f("watchdog", true)
            State.LOADING_FAILED -> f("loadingFailed", true)
            State.TERMINATED -> f("user", true)
            else -> f("running", false)
        }
    }

}
