/*
 * Builds a SignalingConnection for a given listener and peer id. All connections share one socket
 * factory, handler, serializer, error aggregator, backoff sequence and coroutine context. Each
 * call creates a new connection, which opens its socket at once.
 */
package io.dravoza.dna.core.peer.signaling

import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.utils.clearPathSegments

import kotlin.coroutines.CoroutineContext

import okhttp3.HttpUrl
import okhttp3.WebSocket

@DnaBean
class SignalingConnectionFactory(
    private val webSocketFactory: WebSocket.Factory,
    private val signalingHandler: SignalingHandler,
    private val errorAggregator: ErrorAggregator,
    private val messageSerializer: MessageSerializer,
    private val delaySequence: Sequence<Long>,
    private val context: CoroutineContext,
    private val backendToken: String,
    signalingPath: String
) {

    /**
     * Normalized once and given a trailing slash, so the path of every built URL ends with a
     * slash.
     */
    private val signalingPath = signalingPath.clearPathSegments() + "/"

    fun openConnection(
        signalingListener: SignalingListener,
        peerId: String
    ): SignalingConnection {
        return SignalingConnection(
            webSocketFactory,
            signalingHandler,
            messageSerializer,
            errorAggregator,
            signalingListener,
            context,
            delaySequence,
            buildSignalingUrl(peerId),
            peerId
        )
    }

    /**
     * Transforms the peers url into a signaling url
     */
    private fun buildSignalingUrl(
        peerId: String
    ): HttpUrl {
        // Reads the backend URL from the context's DnaCoroutineContext element on every call and
        // throws if that element is missing. The id and token are added as already-encoded query
        // values.
        return context[DnaCoroutineContext.Key]!!
            .backendUrl
            .newBuilder()
            .addEncodedPathSegments(signalingPath)
            .addEncodedQueryParameter("id", peerId)
            .addEncodedQueryParameter("token", backendToken)
            .build()
    }
}
