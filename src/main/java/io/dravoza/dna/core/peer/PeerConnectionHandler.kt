/*
 * Turns peer connection events and decoded peer protocol messages into JavaScript call strings on
 * a Panama object, and hands each string to the injected CallExecutor. Each method builds one
 * statement of the form Panama.name(args); with buildString. String arguments go through the
 * appendEscapeString helpers, other values go through appendWithComma, and the final argument is
 * appended without the comma helper. Every method except onOfferReceived only calls execute;
 * onOfferReceived suspends on executeString and reads the reply as a Boolean. The class holds
 * nothing but the executor, so the methods need no calling order.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.appendEscapeString
import io.dravoza.dna.core.utils.appendEscapeStringWithComma
import io.dravoza.dna.core.utils.appendWithComma
import io.dravoza.dna.core.utils.encodeAndAppend
import io.dravoza.dna.schemas.P2PProtocolMessages

/**
 * Each method's output depends only on its arguments, because the only field is the executor.
 */
@DnaBean
class PeerConnectionHandler(private val callExecutor: CallExecutor) {

    fun onBufferAmountLow(connectionId: String) {
        val methodCall = buildString {
            append("Panama.onBufferAmountLow(")
            appendEscapeString(connectionId)
            append(");")
        }
        callExecutor.execute(methodCall)
    }

    /**
     * The argument order here must match the parameter order of the JavaScript onInfoMessage,
     * because arguments are passed by position.
     */
    fun onInfoMessage(connectionId: String, info: P2PProtocolMessages.Info, timeStamp: Int) {
        val methodCall = buildString {
            append("Panama.onInfoMessage(")
            appendEscapeStringWithComma(connectionId)
            appendEscapeStringWithComma(info.platform)
            appendEscapeStringWithComma(info.property)
            appendEscapeStringWithComma(info.uaName)
            appendEscapeStringWithComma(info.uaOs)
            appendEscapeStringWithComma(info.analyticsToken)
            // The raw protocol version is run through Version.from and passed as its string form,
            // so it is quoted like the other text fields rather than sent as a number.
            appendEscapeStringWithComma(Version.from(info.p2PProtocolVersion).toString())
            append(timeStamp)
            append(");")
        }
        callExecutor.execute(methodCall)
    }

    /**
     * chunkBatch is the only request field appended with the string helper; track, segment,
     * requestId and isSafe use appendWithComma.
     */
    fun onChunkRequestMessage(connectionId: String, chunksRequest: P2PProtocolMessages.ChunksRequest, timeStamp: Int) {
        val methodCall = buildString {
            append("Panama.onChunkRequestMessage(")
            appendEscapeStringWithComma(connectionId)
            appendWithComma(chunksRequest.track)
            appendWithComma(chunksRequest.segment)
            appendWithComma(chunksRequest.requestId)
            appendEscapeStringWithComma(chunksRequest.chunkBatch)
            appendWithComma(chunksRequest.isSafe)
            append(timeStamp)
            append(");")
        }
        callExecutor.execute(methodCall)
    }

    fun onHasSegmentRequestMessage(connectionId: String, hasSegmentRequest: P2PProtocolMessages.HasSegmentRequest, timeStamp: Int) {
        val methodCall = buildString {
            // The JavaScript function is onSegmentRequestMessage, without the Has prefix of the
            // Kotlin method, so renaming either side must keep this string in step.
            append("Panama.onSegmentRequestMessage(")
            appendEscapeStringWithComma(connectionId)
            appendWithComma(hasSegmentRequest.track)
            appendWithComma(hasSegmentRequest.segment)
            append(timeStamp)
            append(");")
        }
        callExecutor.execute(methodCall)
    }

    fun onHasSegmentRequestAnswerMessage(connectionId: String, hasSegmentAnswer: P2PProtocolMessages.HasSegmentAnswer, timeStamp: Int) {
        val methodCall = buildString {
            append("Panama.onSegmentRequestAnswerMessage(")
            appendEscapeStringWithComma(connectionId)
            // Five of the arguments come from the nested segmentInfo, and isPushed comes from the
            // answer itself.
            appendWithComma(hasSegmentAnswer.segmentInfo.track)
            appendWithComma(hasSegmentAnswer.segmentInfo.segment)
            appendWithComma(hasSegmentAnswer.segmentInfo.size)
            appendWithComma(hasSegmentAnswer.segmentInfo.hash)
            appendWithComma(hasSegmentAnswer.segmentInfo.isTrusted)
            appendWithComma(hasSegmentAnswer.isPushed)
            append(timeStamp)
            append(");")
        }
        callExecutor.execute(methodCall)
    }

    fun onHeartbeatMessage(connectionId: String, heartbeat: P2PProtocolMessages.Heartbeat, timeStamp: Int) {
        val methodCall = buildString {
            append("Panama.onHeartbeatMessage(")
            appendEscapeStringWithComma(connectionId)
            appendWithComma(heartbeat.track)
            append(timeStamp)
            append(");")
        }
        callExecutor.execute(methodCall)
    }

    /**
     * Only the connection and binaryDataId are sent as strings; the index, length and the from/to
     * range follow as plain values, and to closes the list.
     */
    fun onChunk(connectionId: String, binaryDataId: String, index: Short, length: Short, from: Int, to: Int) {
        val methodCall = buildString {
            append("Panama.onChunk(")
            appendEscapeStringWithComma(connectionId)
            appendEscapeStringWithComma(binaryDataId)
            appendWithComma(index)
            appendWithComma(length)
            appendWithComma(from)
            append(to)
            append(");")
        }
        callExecutor.execute(methodCall)
    }

    fun onChunkMissed(connectionId: String, chunkId: Short, index: Short) {
        val methodCall = buildString {
            append("Panama.onChunkMissed(")
            appendEscapeStringWithComma(connectionId)
            appendWithComma(chunkId)
            appendWithComma(index)
            append(");")
        }
        callExecutor.execute(methodCall)
    }

    fun onDisconnect(connectionId: String) {
        val methodCall = buildString {
            append("Panama.onDisconnect(")
            appendEscapeString(connectionId)
            append(");")
        }
        callExecutor.execute(methodCall)
    }

    /**
     * This method suspends until the JavaScript call returns a value, unlike the others, which do
     * not wait for a result.
     */
    suspend fun onOfferReceived(offer: String): Boolean {
        val methodCall = buildString {
            append("Panama.offerReceived(")
            appendEscapeString(offer)
            append(");")
        }
        val result = callExecutor.executeString(methodCall)
        // A null result gives false, and toBoolean is true only for the text "true" in any case,
        // so a reply of "1" or "yes" also gives false.
        return result?.toBoolean() ?: false
    }

    /**
     * The emitted order puts timeStamp before isIncomingConnection, which is the reverse of the
     * Kotlin parameter order.
     */
    fun onConnectionOpen(connectionId: String, remotePeerId: String, protocolVersion: Version, isIncomingConnection: Boolean, timeStamp: Long) {
        val methodCall = buildString {
            append("Panama.connectionOpened(")
            appendEscapeStringWithComma(connectionId)
            appendEscapeStringWithComma(remotePeerId)
            // protocolVersion is sent in its toString form, quoted like the other strings.
            appendEscapeStringWithComma(protocolVersion.toString())
            appendWithComma(timeStamp)
            append(isIncomingConnection)
            append(");")
        }
        callExecutor.execute(methodCall)
    }

    fun onGatheredStats(connectionId: String, details: String) {
        val methodCall = buildString {
            append("Panama.onGatheredStats(")
            appendEscapeStringWithComma(connectionId)
            // details goes through encodeAndAppend instead of the escape helper. As the last
            // argument, it has no comma after it.
            encodeAndAppend(details)
            append(");")
        }
        callExecutor.execute(methodCall)
    }

    /**
     * This callback and the two that follow are keyed by remotePeerId rather than a connectionId.
     * Each passes it as the only argument.
     */
    fun onConnectionTimeout(remotePeerId: String) {
        val methodCall = buildString {
            append("Panama.connectionTimeout(")
            appendEscapeString(remotePeerId)
            append(");")
        }
        callExecutor.execute(methodCall)
    }

    fun onConnectionDeclined(remotePeerId: String) {
        val methodCall = buildString {
            append("Panama.connectionDeclined(")
            appendEscapeString(remotePeerId)
            append(");")
        }
        callExecutor.execute(methodCall)
    }

    fun onConnectionFailed(remotePeerId: String) {
        val methodCall = buildString {
            append("Panama.connectionFailed(")
            appendEscapeString(remotePeerId)
            append(");")
        }
        callExecutor.execute(methodCall)
    }
}
