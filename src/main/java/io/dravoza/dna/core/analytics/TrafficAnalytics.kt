/*
 * Builds the JSON body sent to "$rootPath/traffic-v2". It takes the object from the handler, lets
 * each reporter add to that same object, and then returns it. If a reporter throws, the exception
 * goes to handleException and the remaining reporters still run.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.handleException

import kotlin.coroutines.CoroutineContext

import okhttp3.Call

import org.json.JSONObject

class TrafficAnalytics(
    private val analyticsHandler: AnalyticsHandler,
    private val analyticsReporters: List<AnalyticsReporter>,
    context: CoroutineContext,
    callFactory: Call.Factory,
    retryDelaySequence: Sequence<Long>,
    rootPath: String,
    authHeader: Pair<String, String>
) : Analytics(context, callFactory, retryDelaySequence, "$rootPath/traffic-v2", authHeader ) {

    override suspend fun buildRequestBody(): JSONObject {
        val analytics = analyticsHandler.getTrafficAnalytics()
        analyticsReporters.forEach {
            try {
                it.appendTrafficAnalytics(analytics)
            } catch (err: Exception) {
                handleException(err)
            }
        }

        return analytics
    }
}
