/*
 * Serves proxied segment requests. accept takes a URL only while DNA is running and the stream
 * format recognises it as a segment URL. execute rebuilds the upstream URL, wraps it with the
 * request headers in a new SegmentCall, and suspends until that call yields a response. It then
 * writes the response's binary data to the client stream.
 */
package io.dravoza.dna.core.binary

import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.proxy.ProxyRequestExecutor
import io.dravoza.dna.core.proxy.TargetUrlManager
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.proxy.server.keepAlive
import io.dravoza.dna.core.proxy.server.sendSegment
import java.io.OutputStream

class PASegmentProxyRequestExecutor(
    private val stateManager: StateManager,
    private val segmentCallFactory: SegmentCallFactory,
    private val targetUrlManager: TargetUrlManager,
    private val streamFormat: StreamFormat
): ProxyRequestExecutor {

    companion object {
        //Custom non-standard HTTP response code indicating that no response has been sent
        const val NO_RESPONSE = 644
    }

    override fun accept(url: String) =
        stateManager.isDnaRunning() && streamFormat.isSegmentUrl(url)

    override suspend fun execute(request: ProxyRequest, outputStream: OutputStream): Boolean {
        val segmentUrl = targetUrlManager.forgeTargetUrl(request.uri, request.queryParameterString)
        val segmentCall = segmentCallFactory.newCall(segmentUrl, request.headers)

        // A failed call rethrows its exception, for example a cancellation, to the caller instead
        // of producing a false result.
        val segmentResponse = segmentCall.executeCancellably().getOrThrow()
        // A response carrying NO_RESPONSE leaves outputStream untouched, and execute returns
        // false.
        return if (segmentResponse.code != NO_RESPONSE) {
            val keepAlive = request.keepAlive()
            outputStream.sendSegment(keepAlive, segmentResponse.binaryData)
        } else {
            false
        }
    }
}
