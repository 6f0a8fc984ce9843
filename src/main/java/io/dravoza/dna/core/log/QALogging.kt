/*
 * Builds JSON records for HTTP traffic, playback states, WebRTC peer events, signaling messages
 * and analytics uploads, and passes them to Logger under the QA scope. Each logging entry point
 * ends in forQA, which runs the record-building lambda only when QA_ENABLED is true, so the JSON
 * work is skipped otherwise. HTTP traffic is captured by an OkHttp interceptor that a client
 * builder gets through registerQAHTTPInterceptorIfRelevant. The interceptor logs the request,
 * proceeds, buffers the response body and returns a response rebuilt from those bytes. P2P
 * messages are decoded from a duplicate of the data-channel buffer, so the caller's buffer
 * position is not moved.
 */
package io.dravoza.dna.core.log

import android.util.Base64
import io.dravoza.dna.core.PlaybackState
import io.dravoza.dna.core.analytics.ConnectionAnalytics
import io.dravoza.dna.core.analytics.ControlAnalytics
import io.dravoza.dna.core.analytics.EndSessionAnalytics
import io.dravoza.dna.core.analytics.StatsAnalytics
import io.dravoza.dna.core.analytics.SupportAnalytics
import io.dravoza.dna.core.analytics.TrafficAnalytics
import io.dravoza.dna.core.peer.AnswerPeerDataChannel
import io.dravoza.dna.core.peer.OfferPeerDataChannel
import io.dravoza.dna.core.peer.PeerDataChannel
import io.dravoza.dna.core.peer.asChunksRequest
import io.dravoza.dna.core.peer.asHasSegmentAnswer
import io.dravoza.dna.core.peer.asHasSegmentRequest
import io.dravoza.dna.core.peer.asHeartbeat
import io.dravoza.dna.core.peer.asInfo
import io.dravoza.dna.core.peer.getMessageType
import io.dravoza.dna.core.peer.signaling.MessageSerializer
import io.dravoza.dna.core.peer.signaling.SdpEncoder
import io.dravoza.dna.core.utils.contentType
import io.dravoza.dna.schemas.P2PProtocolMessages
import io.dravoza.dna.schemas.P2PProtocolMessages.MessageType
import io.dravoza.dna.schemas.SignalingMessages
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.ByteString
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.PeerConnection.SignalingState
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

internal object QALogging {
    /**
     * Compile-time constant that both forQA and registerQAHTTPInterceptorIfRelevant branch on;
     * when false, both the log calls and the interceptor registration are skipped.
     */
    const val QA_ENABLED = false

    /**
     * Spread ahead of the caller's scopes so every QA record carries LogScope.QA first; for
     * example, forQA(..., LogScope.HTTP) logs with scopes [QA, HTTP].
     */
    val FAST_QA_SCOPE_ARRAY: Array<LogScope> = arrayOf(LogScope.QA)

    /**
     * Inline and lambda-based so the JSON is built and turned into a string only when QA_ENABLED
     * holds; this overload also passes the throwable through to Logger.
     */
    inline fun forQA(logLevel: LogLevel, jsonable: () -> JSONObject, e: Throwable?, vararg scopes: LogScope) {
        if (QA_ENABLED) Logger.log(logLevel, jsonable().toString(), e, *FAST_QA_SCOPE_ARRAY, *scopes)
    }

    inline fun forQA(logLevel: LogLevel, jsonable: () -> JSONObject, vararg scopes: LogScope) {
        if (QA_ENABLED) Logger.log(logLevel, jsonable().toString(), *FAST_QA_SCOPE_ARRAY, *scopes)
    }

    object HTTP {
        /**
         * Media types whose oversized bodies are still kept as Base64; a type matches only if it
         * equals an entry exactly after lowercasing.
         */
        private val WHITE_LISTED_MTS = listOf("application/json", "application/vnd.apple.mpegurl")
        /**
         * Byte limit: bodies shorter than this are first tried as UTF-8 text, and longer ones are
         * Base64-encoded or dropped depending on the media type.
         */
        private val MAX_BODY_SIZE = 30_000L

        /**
         * Folds the header names into one JSON object with one entry per name; for a repeated
         * header, headers[name] yields a single value.
         */
        private fun headersToJObject(headers: Headers): JSONObject {
            return headers.names().fold(JSONObject()) { acc, item ->
                acc.put(item, headers[item])
            }
        }

        /**
         * Builds the Response record with the same id as its Request record so the two can be
         * paired.
         */
        internal fun responseDicFrom(rematchId: String, url: String, response: Response): JSONObject {
            val dict = JSONObject()
                    .put("type", "Response")
                    .put("id", rematchId)
                    .put("url", url)
                    .put("code", response.code)
                    .put("headers", headersToJObject(response.headers))
            // peekBody reads a copy without consuming the response; an empty body or any failure
            // yields null, which fillDicWithBody treats as no body.
            val body: BodyBridge? = runCatching {
                response.peekBody(Long.MAX_VALUE)
                        .takeIf { it.contentLength() != 0L }
                        ?.let { body ->
                            object : BodyBridge {
                                override fun contentLength(): Long = body.contentLength()

                                override fun readUTF8(): String? =
                                        runCatching {
                                            String(body.bytes(), Charsets.UTF_8)
                                        }.getOrNull()

                                override fun readBase64(): String? =
                                        runCatching {
                                            Base64.encodeToString(body.bytes(), Base64.DEFAULT)
                                        }.getOrNull()
                            }
                        }
            }
                    .getOrNull()
            val fallback = "N/A"
            // Uses the literal N/A when the response has no content type, and N/A never matches
            // the whitelist.
            fillDicWithBody(dict, (response.contentType() ?: fallback), body)
            return dict
        }

        /**
         * Picks one of three encodings. With MAX_BODY_SIZE at 30,000, a 1,200-byte JSON body reads
         * as UTF-8 and is stored with encoding direct. A 50,000-byte video/mp2t body is marked
         * deleted and has no body field. A 50,000-byte application/json body is stored as Base64
         * with encoding b64.
         */
        private fun fillDicWithBody(dict: JSONObject, contentType: String, body: BodyBridge?) {
            // Null or zero-length bodies add no body fields at all, not even body-length.
            if (body == null || body.contentLength() == 0L) return
            dict.put("body-length", body.contentLength())
            (if (body.contentLength() < MAX_BODY_SIZE) body.readUTF8() else null)?.let {
                // JSONObject.put returns the same object, so both conditions hold and the method
                // returns once body and the direct encoding are set.
                if (dict.put("body", it) != null && dict.put("body-encoding", "direct") != null) {
                    return
                }
            }
            // A body below the limit whose UTF-8 read failed reaches the else branch and is kept
            // as Base64 whatever its type.
            if (!WHITE_LISTED_MTS.contains(contentType.lowercase())
                    && (body.contentLength() >= MAX_BODY_SIZE)) {
                dict.put("body-encoding", "deleted")
            } else {
                dict.put("body", body.readBase64())
                dict.put("body-encoding", "b64")
            }
        }

        /**
         * Builds the Request record; rematchId is the UUID that the interceptor also passes to
         * responseDicFrom.
         */
        private fun requestDicFrom(request: Request, rematchId: String): JSONObject {
            val url = request.url.toString()
            val requestDic = JSONObject()
                    .put("type", "Request")
                    .put("id", rematchId)
                    .put("url", url)
                    .put("method", request.method)
                    .put("headers", headersToJObject(request.headers))
            val body = RequestBodyBridge.create(request)
            val fallback = "N/A"
            // The content type is taken from the request body only when a body exists; otherwise
            // N/A is used, and fillDicWithBody returns early anyway.
            val contentType = body
                    ?.let { request.body }
                    ?.contentType()
                    ?.toString()
                    ?: fallback
            fillDicWithBody(requestDic, contentType, body)
            return requestDic
        }

        /**
         * Reads the whole body into memory, which consumes the original response body, so the
         * caller must rebuild the response from the returned bytes.
         */
        private fun readBody(response: Response): ByteArray? {
            val body = response.body
            return body?.bytes()
        }

        /**
         * Wraps the bytes already read in a new body with the same content type; if no body was
         * read, the original response is returned unchanged.
         */
        private fun cloneResponseIfNeeded(response: Response, bytes: ByteArray?): Response {
            if (bytes != null) {
                return response.newBuilder().body(
                        ResponseBody.create(response.body?.contentType(), bytes))
                        .build()
            }
            return response
        }

        /**
         * Returns the same builder with QaInterceptor added, or null when QA logging is off, so
         * the result cannot replace the caller's builder in that case.
         */
        fun registerQAHTTPInterceptorIfRelevant(clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder? {
            return if (QA_ENABLED) {
                clientBuilder.addInterceptor(QaInterceptor)
            } else null
        }

        /**
         * Common view over request and response bodies so fillDicWithBody can treat both alike;
         * the read methods return null instead of throwing.
         */
        interface BodyBridge {
            fun contentLength(): Long
            fun readUTF8(): String?
            fun readBase64(): String?
        }

        /**
         * Each read writes the whole request body into a new okio Buffer, and any exception during
         * the read becomes null.
         */
        class RequestBodyBridge private constructor(private val body: okhttp3.RequestBody) : BodyBridge {
            override fun contentLength(): Long = body.contentLength()

            override fun readUTF8(): String? =
                    runCatching {
                        val buff = Buffer()
                        body.writeTo(buff)
                        buff.readUtf8()
                    }.getOrNull()

            override fun readBase64(): String? =
                    runCatching {
                        val buff = Buffer()
                        body.writeTo(buff)
                        Base64.encodeToString(buff.readByteArray(), Base64.DEFAULT)
                    }.getOrNull()

            companion object {
                // Returns null for requests that carry no body.
                fun create(req: Request) = req.body?.let { body ->
                    RequestBodyBridge(body)
                }
            }
        }

        private object QaInterceptor : Interceptor {
            /**
             * Order matters here. The request is logged before proceeding. The response body is
             * then read once, and both the logged response and the returned response are rebuilt
             * from those bytes, because the original body cannot be read a second time.
             */
            override fun intercept(chain: Interceptor.Chain): Response {
                // A random id shared by the request record and the response record of this
                // exchange.
                val reqId = UUID.randomUUID().toString()
                val request = chain.request()
                forQA(LogLevel.INFO, { requestDicFrom(request, reqId) }, LogScope.HTTP)
                val response = chain.proceed(request)
                val body = readBody(response)
                forQA(LogLevel.INFO, {
                    responseDicFrom(reqId, request.url.toString(), cloneResponseIfNeeded(response, body))
                }, LogScope.HTTP)
                return cloneResponseIfNeeded(response, body)
            }
        }
    }

    object Media {
        /**
         * Exhaustive when over PlaybackState, so adding a new state stops compilation until a
         * label is added here.
         */
        private fun qaValue(state: PlaybackState): String = when (state) {
            PlaybackState.SEEKING -> "Seeking"
            PlaybackState.PAUSING -> "Paused"
            PlaybackState.PLAYING -> "Playing"
            PlaybackState.BUFFERING -> "Buffering"
            PlaybackState.ENDED -> "Ended"
            PlaybackState.IDLE -> "Idle"
        }

        fun logPlaybackState(state: PlaybackState) {
            // For BUFFERING this produces {"media":{"state":"Buffering"}}.
            forQA(LogLevel.INFO, { JSONObject().put("media", JSONObject().put("state", qaValue(state))) }, LogScope.MEDIA)
        }
    }

    object P2P {
        fun PeerConnection.IceConnectionState.qaEventType(): String = when (this) {
            PeerConnection.IceConnectionState.CLOSED -> "closed"
            PeerConnection.IceConnectionState.CHECKING -> "checking"
            PeerConnection.IceConnectionState.COMPLETED -> "completed"
            PeerConnection.IceConnectionState.CONNECTED -> "connected"
            PeerConnection.IceConnectionState.DISCONNECTED -> "disconnected"
            PeerConnection.IceConnectionState.FAILED -> "failed"
            PeerConnection.IceConnectionState.NEW -> "new"
        }

        fun PeerConnection.SignalingState.qaEventType(): String = when (this) {
            SignalingState.CLOSED -> "closed"
            SignalingState.HAVE_LOCAL_OFFER -> "have-local-offer"
            SignalingState.HAVE_LOCAL_PRANSWER -> "have-local-pr-answer"
            SignalingState.HAVE_REMOTE_OFFER -> "have-remote-offer"
            SignalingState.HAVE_REMOTE_PRANSWER -> "have-remote-pr-answer"
            SignalingState.STABLE -> "stable"
        }


        fun PeerConnection.IceGatheringState.qaEventType(): String = when (this) {
            PeerConnection.IceGatheringState.NEW -> "new"
            PeerConnection.IceGatheringState.GATHERING -> "gathering"
            PeerConnection.IceGatheringState.COMPLETE -> "complete"
        }

        /**
         * These values are written into the type field of each rtc record.
         */
        private enum class EventType(val value: String) {
            ICE_CONNECTION_STATE_CHANGE("iceConnectionStateChange"),
            SIGNALING_STATE_CHANGE("signalingStateChange"),
            DATA_CHANNEL_STATE_CHANGE("dataChannelStateChange"),
            ICE_GATHERING_STATE_CHANGE("iceGatheringStateChange"),
            ICE_CANDIDATE_GENERATED("iceCandidateGenerated"),
            ICE_CANDIDATE_REMOVED("iceCandidateRemoved"),
            NEW_SDP_SET("newSDPSet");

            companion object {
                /**
                 * Examples: send true with HEARTBEAT gives rtcSend.msgHeartbeat, and send false
                 * with CHUNK gives rtcRecv.msgChunk.
                 */
                fun makeMessageEventType(send: Boolean, messageType: P2PProtocolMessages.MessageType) =
                        "rtc${if (send) "Send" else "Recv"}.${messageType.qaEventType()}"
            }
        }

        enum class Role(val value: String) {
            OFFERER("offerer"),
            ANSWERER("answerer")
        }

        /**
         * Any PeerDataChannel that is neither subtype is reported as offerer.
         */
        private fun PeerDataChannel.role() = when (this) {
            is AnswerPeerDataChannel -> Role.ANSWERER
            is OfferPeerDataChannel -> Role.OFFERER
            else -> Role.OFFERER
        }

        /**
         * Wraps one event as {rtc:{id, remotePeerId, role, type, value}}; operation is only called
         * inside the lambda that forQA runs, so value strings are never built while QA logging is
         * off.
         */
        private fun log(pdc: PeerDataChannel, eventType: String, operation: () -> String) {
            val jsonable = {
                JSONObject().put("rtc", JSONObject()
                        .put("id", pdc.connectionNumber)
                        .put("remotePeerId", pdc.remotePeerId)
                        .put("role", pdc.role().value)
                        .put("type", eventType)
                        .put("value", operation()))
            }
            forQA(LogLevel.INFO, jsonable, LogScope.P2P)
        }

        internal fun logState(pdc: PeerDataChannel, state: PeerConnection.IceGatheringState) {
            log(pdc, P2P.EventType.ICE_GATHERING_STATE_CHANGE.value, { state.qaEventType() })
        }

        internal fun logState(pdc: PeerDataChannel, state: PeerConnection.IceConnectionState) {
            log(pdc, P2P.EventType.ICE_CONNECTION_STATE_CHANGE.value, { state.qaEventType() })
        }

        fun DataChannel.State.qaEventType(): String = when (this) {
            DataChannel.State.CONNECTING -> "connecting"
            DataChannel.State.OPEN -> "open"
            DataChannel.State.CLOSING -> "closing"
            DataChannel.State.CLOSED -> "closed"
        }

        internal fun logState(pdc: PeerDataChannel, state: DataChannel.State) {
            log(pdc, P2P.EventType.DATA_CHANNEL_STATE_CHANGE.value, { state.qaEventType() })
        }

        internal fun logState(pdc: PeerDataChannel, state: PeerConnection.SignalingState) {
            log(pdc, P2P.EventType.SIGNALING_STATE_CHANGE.value, { state.qaEventType() })
        }

        /**
         * The value is itself a JSON string holding the candidate's server URL and SDP line,
         * nested as text inside the value field.
         */
        internal fun logIceCandidateChange(pdc: PeerDataChannel, added: Boolean, candidate: IceCandidate) {
            val type = when (added) {
                true -> P2P.EventType.ICE_CANDIDATE_GENERATED.value
                false -> P2P.EventType.ICE_CANDIDATE_REMOVED.value
            }
            log(pdc, type, {
                JSONObject()
                        .put("stun", candidate.serverUrl)
                        .put("candidate", candidate.sdp)
                        .toString()
            })
        }

        /**
         * Each message type name gets a msg prefix, and UNRECOGNIZED maps to msgUnknown.
         */
        fun MessageType.qaEventType(): String =
                when (this) {
                    MessageType.UNRECOGNIZED -> "msgUnknown"
                    MessageType.HEARTBEAT -> "msgHeartbeat"
                    MessageType.INFO -> "msgInfo"
                    MessageType.HAS_SEGMENT_REQUEST -> "msgHasSegmentRequest"
                    MessageType.HAS_SEGMENT_ANSWER -> "msgHasSegmentAnswer"
                    MessageType.CHUNKS_REQUEST -> "msgChunksRequest"
                    MessageType.CHUNK_MISSED -> "msgChunkMissed"
                    MessageType.CHUNK -> "msgChunk"
                }

        /**
         * Reads the message type, then decodes fields specific to that type; all of this runs
         * inside runCatching, so a malformed message logs serialization failed instead of
         * throwing.
         */
        private fun logP2PMessage(pdc: PeerDataChannel, send: Boolean, buffer: ByteBuffer) {
            val messageType = buffer.getMessageType()
            val operation = {
                runCatching {
                    JSONObject().apply {

                        put("type", messageType.qaEventType())

                        when (messageType) {
                            MessageType.CHUNK, MessageType.CHUNK_MISSED -> {
                                // Chunk headers are read as two little-endian shorts from wherever
                                // getMessageType left the position; the byte-order change applies
                                // only to this duplicate buffer.
                                buffer.order(ByteOrder.LITTLE_ENDIAN)
                                put("requestId", buffer.short)
                                put("index", buffer.short)
                            }

                            MessageType.INFO -> {
                                val info = buffer.asInfo()
                                put("analyticsToken", info.analyticsToken)
                                put("platform", info.platform)
                                put("property", info.property)
                                put("uaName", info.uaName)
                                put("uaOs", info.uaOs)
                            }

                            MessageType.HAS_SEGMENT_REQUEST -> {
                                val request = buffer.asHasSegmentRequest()
                                put("segment", request.segment)
                                put("track", request.track)
                            }

                            MessageType.HAS_SEGMENT_ANSWER -> {
                                val answer = buffer.asHasSegmentAnswer()
                                put("hasSegmentInfo", answer.hasSegmentInfo())
                                // segmentInfo is read only when present, while hasSegmentInfo is
                                // recorded in every case.
                                if (answer.hasSegmentInfo()) with(answer.segmentInfo) {
                                    put("segmentInfo", JSONObject().apply {
                                        put("isTrusted", isTrusted)
                                        put("track", track)
                                        put("segment", segment)
                                        put("hash", hash)
                                        put("size", size)
                                    })
                                }
                            }

                            MessageType.CHUNKS_REQUEST -> {
                                val request = buffer.asChunksRequest()
                                put("track", request.track)
                                put("segment", request.segment)
                                put("requestID", request.requestId)
                                put("chunkBatch", request.chunkBatch)
                                put("isSafe", request.isSafe)
                            }

                            MessageType.HEARTBEAT -> {
                                val heartbeat = buffer.asHeartbeat()
                                put("track", heartbeat.track)
                            }

                            else -> {
                            }
                        }

                        // CHUNK messages get no raw field; every other type, including
                        // CHUNK_MISSED, also stores the whole message as Base64.
                        when (messageType) {
                            MessageType.CHUNK -> {
                            }
                            else -> {

                                // Rewinding returns the position to zero, because the decoders
                                // above may have moved it forward.
                                buffer.rewind()
                                // An array-backed buffer has its backing array encoded directly;
                                // otherwise the bytes from position zero up to the limit are
                                // copied out.
                                val bytes = if (buffer.hasArray()) buffer.array() else {
                                    ByteArray(buffer.remaining()).also { arr ->
                                        buffer.get(arr)
                                    }
                                }

                                put("raw", Base64.encodeToString(bytes, Base64.DEFAULT))

                            }
                        }

                    }.toString()
                }.getOrElse { "serialization failed" }
            }
            val eventType = EventType.makeMessageEventType(send, messageType)
            log(pdc, eventType, operation)
        }


        /**
         * Only binary buffers are logged, and empty payloads are skipped. The data is duplicated
         * so that the rewinding and reading here never move the caller's buffer position.
         */
        private fun logP2PMessageIfRelevant(pdc: PeerDataChannel, send: Boolean, buffer: DataChannel.Buffer) {
            (if (buffer.binary) buffer else null)
                    ?.data
                    ?.duplicate()
                    ?.also { it.rewind() }
                    ?.takeIf { it.remaining() != 0 }
                    ?.let { data -> logP2PMessage(pdc, send, data) }
        }


        /**
         * Received and sent messages differ only in the send flag, which selects rtcRecv or
         * rtcSend.
         */
        internal fun logP2PMessageReceived(pdc: PeerDataChannel, buffer: DataChannel.Buffer) = logP2PMessageIfRelevant(pdc, false, buffer)

        internal fun logP2PMessageSend(pdc: PeerDataChannel, buffer: DataChannel.Buffer) = logP2PMessageIfRelevant(pdc, true, buffer)

        /**
         * The value holds the SDP type label and the full SDP text, encoded as a JSON string.
         */
        internal fun logSDP(pdc: PeerDataChannel, sdpType: SDPType, sdp: String) {
            log(pdc, P2P.EventType.NEW_SDP_SET.value, {
                JSONObject()
                        .put("type", sdpType.qaValue)
                        .put("sdp", sdp)
                        .toString()
            })
        }

        enum class SDPType(val qaValue: String) {
            LOCAL_NAKED("local_naked"),
            LOCAL_FULL("local_full"),
            REMOTE("remote")
        }
    }

    object Signaling {
        enum class SignalingMsgType(val value: String) {
            OPEN("open"), ERROR("error"), SEND("send"), RECV("recv"), CLOSE("close");

            /**
             * For example, SEND.makeWithUrlNData(url, null) gives {signaling:{type:send, url}};
             * the data field is added only when it is non-null.
             */
            fun makeWithUrlNData(url: String, data: String?): JSONObject {
                return JSONObject().put("signaling", JSONObject()
                        .put("type", value)
                        .put("url", url).apply {
                            data?.let { put("data", it) }
                        })
            }
        }

        /**
         * Logs the JSON that the data lambda builds, under the SIGNALING scope.
         */
        fun logSignalingMessage(type: SignalingMsgType, url: String, data: () -> JSONObject) {
            forQA(LogLevel.INFO, data, LogScope.SIGNALING)
        }

        /**
         * Logs only type and url, at the given level and with the given scopes; SIGNALING is not
         * added here, only QA.
         */
        fun logSignalingMessage(type: SignalingMsgType, url: String, logLevel: LogLevel, vararg scopes: LogScope) =
                forQA(logLevel, { type.makeWithUrlNData(url, null) }, *scopes)


        /**
         * Created on first use, so no serializer exists until a signaling payload is actually
         * logged.
         */
        private val serializer: MessageSerializer by lazy { MessageSerializer(SdpEncoder()) }

        private fun SignalingMessages.ConnectionMessage.Type.qaValue(): String =
                when (this) {
                    SignalingMessages.ConnectionMessage.Type.OFFER -> "offer"
                    SignalingMessages.ConnectionMessage.Type.ANSWER -> "answer"
                    SignalingMessages.ConnectionMessage.Type.UNRECOGNIZED -> "unknown"
                }

        /**
         * If deserialize throws, the null result still goes through toString, so the data field
         * holds the string null instead of being left out.
         */
        private fun deserializedMessageAsUTF8JsonString(string: ByteString) =
                runCatching { serializer.deserialize(string) }
                        .getOrNull()
                        ?.let { raw ->
                            JSONObject().apply {
                                put("type", raw.type.qaValue())
                                put("senderID", raw.senderId)
                                put("connectionID", raw.connectionId)
                                put("accepted", raw.accepted)
                                put("hasSdp", raw.sdp != null)
                                // Stores raw.sdp as the deserializer returns it, while hasSdp
                                // records whether an SDP was present.
                                put("decodedSDPIPV4", raw.sdp)
                            }
                        }
                        .toString()


        fun logSignalingMessage(type: SignalingMsgType, url: String, string: ByteString?) {
            forQA(LogLevel.INFO, {
                type.makeWithUrlNData(url, string?.let { deserializedMessageAsUTF8JsonString(it) })
            }, LogScope.SIGNALING)
        }

        /**
         * Only the response's HTTP status message is logged as data; a null response leaves the
         * data field out.
         */
        fun logSignalingMessage(type: SignalingMsgType, url: String, response: Response?) {
            forQA(LogLevel.INFO, { type.makeWithUrlNData(url, response?.message) }, LogScope.SIGNALING)
        }
    }

    object Analytics {
        /**
         * Analytics subtypes not listed here are reported as unknown.
         */
        private fun io.dravoza.dna.core.analytics.Analytics.toQaValue() =
                when (this) {
                    is ConnectionAnalytics -> "connection"
                    is ControlAnalytics -> "control"
                    is StatsAnalytics -> "stats"
                    is TrafficAnalytics -> "traffic"
                    is SupportAnalytics -> "support"
                    is EndSessionAnalytics -> "end"
                    else -> "unknown"
                }

        /**
         * The request body is read as UTF-8 through RequestBodyBridge; if there is no body or the
         * read fails, the value is null and org.json's put leaves data out.
         */
        fun logAnalytics(type: io.dravoza.dna.core.analytics.Analytics, request: Request) {
            forQA(LogLevel.INFO, {
                JSONObject().put("analytics", JSONObject()
                        .put("type", type.toQaValue())
                        .put("data", HTTP.RequestBodyBridge.create(request)?.readUTF8())
                )
            }, LogScope.ANALYTICS)
        }
    }
}
