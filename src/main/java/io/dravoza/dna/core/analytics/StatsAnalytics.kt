/*
 * Builds the body of the periodic stats request, sent to rootPath/stats. AnalyticsHandler supplies
 * a base JSON object, and every reporter then appends its own fields to that same object. For live
 * streams, latency reporters are refreshed first.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.media.LatencyReporter
import io.dravoza.dna.core.stream.ManifestInfoProvider
import io.dravoza.dna.core.utils.handleException
import kotlin.Pair
import kotlin.coroutines.CoroutineContext
import kotlin.sequences.Sequence
import okhttp3.Call
import org.json.JSONObject

class StatsAnalytics(
    private val analyticsHandler: AnalyticsHandler,
    private val analyticsReporters: List<AnalyticsReporter>,
    private val manifestInfoProvider: ManifestInfoProvider,
    context: CoroutineContext,
    callFactory: Call.Factory,
    retryDelaySequence: Sequence<Long>,
    period: Int,
    rootPath: String,
    authHeader: Pair<String, String>
) : PeriodicAnalytics(
    period, context, callFactory, retryDelaySequence, "$rootPath/stats", authHeader
) {

    override suspend fun buildRequestBody(): JSONObject {
        if (manifestInfoProvider.isLive)
            // This runs before getStatsAnalytics and before any append, so latency is already
            // updated when the reporters write.
            analyticsReporters.filterIsInstance<LatencyReporter>().forEach { it.updateLatency() }
        return analyticsHandler.getStatsAnalytics().also { stats ->
            analyticsReporters.forEach {
                // If a reporter throws, handleException handles the error and the remaining
                // reporters still append.
                try {
                    it.appendStatsAnalytics(stats)
                } catch (ex: Exception) {
                    handleException(ex)
                }
            }
        }
    }
}
