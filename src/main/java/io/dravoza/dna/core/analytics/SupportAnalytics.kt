/*
 * Builds the support request body, sent to rootPath/support. One empty JSONObject is passed to
 * every reporter in list order, and each reporter adds its own fields. Unlike stats, no handler
 * supplies a base object and no period is set here.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.handleException
import kotlin.Pair
import kotlin.coroutines.CoroutineContext
import kotlin.sequences.Sequence
import okhttp3.Call
import org.json.JSONObject

class SupportAnalytics(
    private val analyticsReporters: List<AnalyticsReporter>,
    context: CoroutineContext,
    callFactory: Call.Factory,
    retryDelaySequence: Sequence<Long>,
    rootPath: String,
    authHeader: Pair<String, String>
) : Analytics(context, callFactory, retryDelaySequence, "$rootPath/support", authHeader) {

    override suspend fun buildRequestBody(): JSONObject {
        return JSONObject().also { support ->
            analyticsReporters.forEach {
                // If a reporter throws, handleException handles the error, whatever that reporter
                // already wrote stays, and later reporters still run.
                try {
                    it.appendSupportAnalytics(support)
                } catch (ex: Exception) {
                    handleException(ex)
                }
            }
        }
    }
}
