/*
 * Sends control statistics to rootPath/stats/control through PeriodicAnalytics. The body is the
 * handler's control JSON, which each reporter in the list may add to in turn.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.handleException
import kotlin.coroutines.CoroutineContext
import okhttp3.Call
import org.json.JSONObject

internal class ControlAnalytics(
    private val analyticsHandler: AnalyticsHandler,
    private val analyticsReporters: List<AnalyticsReporter>,
    context: CoroutineContext,
    callFactory: Call.Factory,
    retryDelaySequence: Sequence<Long>,
    period: Int,
    rootPath: String,
    authHeader: Pair<String, String>
) : PeriodicAnalytics(
    period,
    context,
    callFactory,
    retryDelaySequence,
    "$rootPath/stats/control",
    authHeader
) {

    override suspend fun buildRequestBody(): JSONObject {
        val controlAnalytics = analyticsHandler.getControlAnalytics()
        // All reporters change the same object in order, so a later reporter sees the fields
        // written by earlier ones. An exception from one reporter is passed to handleException and
        // does not stop the loop.
        analyticsReporters.forEach {
            try {
                it.appendControlAnalytics(controlAnalytics)
            } catch (e: Exception) {
                handleException(e)
            }
        }
        return controlAnalytics
    }

}
