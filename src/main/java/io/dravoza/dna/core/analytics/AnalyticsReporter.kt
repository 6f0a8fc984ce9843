/*
 * Declares optional hooks for adding fields to each kind of analytics payload; every method
 * defaults to doing nothing.
 */
package io.dravoza.dna.core.analytics

import org.json.JSONObject

@Suppress("unused")
interface AnalyticsReporter {

    fun appendSupportAnalytics(supportPayload: JSONObject) {}

    fun appendStatsAnalytics(statsPayload: JSONObject) {}

    fun appendTrafficAnalytics(trafficPayload: JSONObject) {}

    fun appendControlAnalytics(controlPayload: JSONObject) {}

    fun appendConnectionAnalytics(connectionPayload: JSONObject) {}
}
