/*
 * Bridges JavaScript running in a WebView to the peer data channel pool. Each method annotated
 * with JavascriptInterface can be called from the page, forwards its arguments to
 * PeerDataChannelPool, and never lets an Exception escape back into JavaScript. Failures go to
 * ErrorAggregator, and methods with a result fall back to false or 0L, so the script always gets a
 * value. Methods that send messages wrap the failure in P2PMessageSerializationException, with a
 * message naming the message type and a detail string listing the arguments; connection-level
 * calls report the raw exception. SessionInformation supplies the property and peer id stamped
 * into INFO messages.
 */
package io.dravoza.dna.core.peer

import android.webkit.JavascriptInterface

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.js.PanamaInteractor

@DnaBean
internal class PeerConnectorInteractor(private val peerDataChannelPool: PeerDataChannelPool, private val errorAggregator: ErrorAggregator, private val sessionInformation: SessionInformation) : PanamaInteractor {

    /**
     * The name this interactor reports through PanamaInteractor is a fixed literal, not taken from
     * the class name.
     */
    override fun name() = "PeerConnectorInteractor"

    /**
     * Returns nothing, so the script learns nothing from a failed registration; the exception is
     * only handed to the error aggregator.
     */
    @JavascriptInterface
    fun registerToSignaling(peerId: String, p2pProtocolVersion: String, p2pProtocolCompatibilityVersion: String, maxNumberOfPeer: Int) {
        try {
            peerDataChannelPool.registerToSignaling(peerId, p2pProtocolVersion, p2pProtocolCompatibilityVersion, maxNumberOfPeer)
        } catch (e: Exception) {
            errorAggregator.error(e)
        }
    }

    @JavascriptInterface
    fun openConnection(remotePeerId: String): Boolean {
        // Returns the pool's answer, so false stands both for a refusal by the pool and for a
        // thrown exception, which is reported first.
        return try {
            peerDataChannelPool.openDataChannel(remotePeerId)
        } catch (e: Exception) {
            errorAggregator.error(e)
            false
        }
    }

    @JavascriptInterface
    fun sendChunk(connectionId: String, track: Short, chunkIndex: Short, segmentId: String): Boolean {
        // Keeps the same false-on-failure rule as openConnection; the exception is reported
        // unwrapped, unlike the control messages further down.
        return try {
            peerDataChannelPool.sendChunk(connectionId, track, chunkIndex, segmentId)
        } catch (e: Exception) {
            errorAggregator.error(e)
            false
        }
    }

    @JavascriptInterface
    fun sendChunkMissed(connectionId: String, track: Short, chunkIndex: Short): Boolean {
        return try {
            peerDataChannelPool.sendChunkMissed(connectionId, track, chunkIndex)
        } catch (e: Exception) {
            errorAggregator.error(e)
            false
        }
    }

    @JavascriptInterface
    fun sendInfoMessage(connectionId: String, p2pProtocolVersion: String) {
        // Platform and user-agent fields are fixed for this native side, property falls back to
        // default when the session has none, and the local peer id is sent as the analytics token.
        // Version.from runs inside the try, so if it throws, that is reported the same way as a
        // send failure.
        try {
            peerDataChannelPool.sendInfo(
                    connectionId = connectionId,
                    platform = "android",
                    property = sessionInformation.property ?: "default",
                    uaName = "native",
                    uaOs = "android",
                    analyticsToken = sessionInformation.peerInfos.peerId,
                    p2pProtocolVersion = Version.from(p2pProtocolVersion)
            )
        } catch (e: Exception) {
            // Whatever the pool threw is reported as an INFO serialization failure whose detail
            // lists the values that were sent.
            errorAggregator.error(
                    P2PMessageSerializationException(
                            "Impossible to serialize INFO message",
                            "platform:android property:${sessionInformation.property} uaName:native uaOs:android analyticsToken:${sessionInformation.peerInfos.peerId} p2pProtocolVersion:$p2pProtocolVersion",
                            e
                    )
            )
        }
    }

    @JavascriptInterface
    fun sendSegmentRequestMessage(connectionId: String, track: Long, segment: Long) {
        try {
            // Targets the one connection named by connectionId; broadcastSegmentRequestMessage
            // sends the same request without a connection id.
            peerDataChannelPool.sendHasSegmentRequest(connectionId, track, segment)
        } catch (e: Exception) {
            errorAggregator.error(
                    P2PMessageSerializationException(
                            "Impossible to serialize HAS_SEGMENT_REQUEST message",
                            "track:$track segment:$segment",
                            e
                    )
            )
        }
    }

    @JavascriptInterface
    fun sendHeartbeatMessage(connectionId: String, track: Long) {
        try {
            // The failure detail records only the track; connectionId is left out of the error
            // text.
            peerDataChannelPool.sendHeartbeat(connectionId, track)
        } catch (e: Exception) {
            errorAggregator.error(
                    P2PMessageSerializationException(
                            "Impossible to serialize HEARTBEAT message",
                            "track:$track",
                            e
                    )
            )
        }
    }

    @JavascriptInterface
    fun sendSegmentRequestAnswerMessage(connectionId: String, track: Long, segment: Long, size: Int, playlistId: Int, hasByteRange: Boolean, isLive: Boolean) {
        try {
            // The JavaScript argument names are mapped onto the pool's: playlistId goes as hash,
            // hasByteRange as isTrusted and isLive as isPushed. The error detail is written with
            // the pool's names.
            peerDataChannelPool.sendHasSegmentRequestAnswer(
                    connectionId = connectionId,
                    track = track,
                    segment = segment,
                    size = size,
                    hash = playlistId,
                    isTrusted = hasByteRange,
                    isPushed = isLive
            )
        } catch (e: Exception) {
            errorAggregator.error(
                    P2PMessageSerializationException(
                            "Impossible to serialize HAS_SEGMENT_ANSWER message",
                            "track:$track segment:$segment size:$size hash:$playlistId isTrusted:$hasByteRange isPushed:$isLive",
                            e
                    )
            )
        }
    }

    @JavascriptInterface
    fun sendChunkRequestMessage(connectionId: String, track: Long, segment: Long, request: Int, chunkBatch: String, priority: Boolean) {
        try {
            // request is sent as requestId and priority as isSafe, and chunkBatch is passed on as
            // the string JavaScript built, without being parsed here.
            peerDataChannelPool.sendChunkRequest(
                    connectionId = connectionId,
                    track = track,
                    segment = segment,
                    requestId = request,
                    chunkBatch = chunkBatch,
                    isSafe = priority
            )
        } catch (e: Exception) {
            errorAggregator.error(
                    P2PMessageSerializationException(
                            "Impossible to serialize CHUNKS_REQUEST message",
                            "connectionId:$connectionId track:$track segment:$segment requestId:$request chunkBatch:$chunkBatch isSafe:$priority",
                            e
                    )
            )
        }
    }

    @JavascriptInterface
    fun broadcastSegmentRequestMessage(track: Long, segment: Long) {
        try {
            // No connection id is given, so the choice of targets is left to the pool.
            peerDataChannelPool.broadcastHasSegmentRequest(track, segment)
        } catch (e: Exception) {
            errorAggregator.error(
                    P2PMessageSerializationException(
                            "Impossible to serialize HAS_SEGMENT_REQUEST message",
                            "track:$track segment:$segment",
                            e
                    )
            )
        }
    }

    @JavascriptInterface
    fun broadcastRequestAnswerMessage(track: Long, segment: Long, size: Int, playlistId: Int, hasByteRange: Boolean, isLive: Boolean) {
        try {
            // Positional form of the answer: the arguments reach the pool in the same order that
            // sendSegmentRequestAnswerMessage passes them by name, and the detail uses the same
            // pool names.
            peerDataChannelPool.broadcastHasRequestAnswer(track, segment, size, playlistId, hasByteRange, isLive)
        } catch (e: Exception) {
            errorAggregator.error(
                    P2PMessageSerializationException(
                            "Impossible to serialize HAS_SEGMENT_ANSWER message",
                            "track:$track segment:$segment size:$size hash:$playlistId isTrusted:$hasByteRange isPushed:$isLive",
                            e
                    )
            )
        }
    }

    @JavascriptInterface
    fun broadcastHeartbeatMessage(track: Long) {
        try {
            peerDataChannelPool.broadcastHeartBeat(track)
        } catch (e: Exception) {
            errorAggregator.error(
                    P2PMessageSerializationException(
                            "Impossible to serialize HEARTBEAT message",
                            "track:$track",
                            e
                    )
            )
        }
    }

    @JavascriptInterface
    fun getBufferedAmount(connectionId: String): Long {
        return try {
            // On failure the script gets 0L, the same value as a genuinely empty buffer.
            peerDataChannelPool.getBufferedAmount(connectionId)
        } catch (e: Exception) {
            errorAggregator.error(e)
            0L
        }
    }

    @JavascriptInterface
    fun closeConnection(connectionId: String) {
        try {
            // Errors are reported but not rethrown, so the script cannot tell whether the close
            // went through.
            peerDataChannelPool.closeDataChannel(connectionId)
        } catch (e: Exception) {
            errorAggregator.error(e)
        }
    }
}
