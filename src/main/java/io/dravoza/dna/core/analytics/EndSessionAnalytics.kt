/*
 * Builds the body sent to rootPath/stats with an empty retry-delay sequence. Every reporter's
 * appendStatsAnalytics fills the body in order. An exception from one reporter goes to
 * handleException without stopping the rest.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.handleException
import kotlin.coroutines.CoroutineContext
import okhttp3.Call
import org.json.JSONObject

internal class EndSessionAnalytics(
    private val analyticsReporters: List<AnalyticsReporter>,
    context: CoroutineContext,
    callFactory: Call.Factory,
    rootPath: String,
    authHeader: Pair<String, String>
) : Analytics(
    context,
    callFactory,
    emptySequence(),
    "$rootPath/stats",
    authHeader
) {

    override suspend fun buildRequestBody(): JSONObject {
        // A new object on each call, so no field carries over from an earlier body.
        val stats = JSONObject()
        analyticsReporters.forEach {
            try {
                it.appendStatsAnalytics(stats)
            } catch (e: Exception) {
                handleException(e)
            }
        }
        return stats
    }

    override fun close() {}

}
