/*
 * Wraps segment response bodies while the state manager reports an error, so the time and size of
 * each download reach the bandwidth meter when the body is closed.
 */
package io.dravoza.dna.core.http.bandwidth

import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.Clock
import io.dravoza.dna.core.utils.SystemClock
import okhttp3.Interceptor
import okhttp3.Response

internal class BandwidthNetworkInterceptor(private val stateManager: StateManager,
                                           private val bandwidthMeter: BandwidthMeter,
                                           private val streamFormat: StreamFormat,
                                           private val clock: Clock = SystemClock) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The clock starts before proceed, so the reported time includes the wait for the
        // response, not just reading the body.
        val start = clock.currentTimeMillis()
        val request = chain.request()
        val response = chain.proceed(request)
        try {
            val responseBody = response.body
            if (response.isSuccessful && responseBody != null && stateManager.isInError() && streamFormat.isSegmentUrl(request.url)) {
                return response.newBuilder()
                    .body(ForwardingResponseBody(responseBody, bandwidthMeter, start, clock))
                    .build()
            }
        } catch (e: Exception) {
            // A failing check is logged and the unwrapped response returned; failures from proceed
            // are not caught here.
            Logger.warn(e, LogScope.HTTP)
        }
        return response
    }
}
