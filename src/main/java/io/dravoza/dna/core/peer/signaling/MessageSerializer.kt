/*
 * MessageSerializer turns signaling offers and answers into protobuf ConnectionMessage bytes
 * prefixed with the target peer id, and turns received message bytes back into RawMessage. Fields
 * are set through a builder lambda. SDP text passes through SdpEncoder in both directions, and the
 * protocol version travels as Version.serialized bytes. deserialize parses its whole input as a
 * ConnectionMessage, so it takes the message body without the id prefix that serializeMessage
 * adds.
 */
package io.dravoza.dna.core.peer.signaling

import okio.ByteString.Companion.toByteString

import com.google.protobuf.InvalidProtocolBufferException
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.peer.Version
import io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import okio.ByteString

@DnaBean
class MessageSerializer(private val sdpEncoder: SdpEncoder) {

    fun serializeAnswer(remotePeerId: String, senderId: String, connectionId: String, accepted: Boolean, protocolVersion: Version, sessionDescription: String?) =
            serializeMessage(remotePeerId,
                    buildSignalingMessage {
                        type = ConnectionMessage.Type.ANSWER
                        this.accepted = accepted
                        this.senderId = senderId
                        this.connectionId = connectionId
                        this.protocolVersion = protocolVersion.serialized
                        // When sessionDescription is null, the sdp field is left at its protobuf
                        // default.
                        if (sessionDescription != null) this.sdp = sdpEncoder.encode(sessionDescription)
                    })

    fun serializeOffer(remotePeerId: String, senderId: String, connectionId: String, protocolVersion: Version, sessionDescription: String) =
            serializeMessage(remotePeerId,
                    buildSignalingMessage {
                        type = ConnectionMessage.Type.OFFER
                        this.senderId = senderId
                        this.connectionId = connectionId
                        this.protocolVersion = protocolVersion.serialized
                        this.sdp = sdpEncoder.encode(sessionDescription)
                    })

    @Throws(InvalidProtocolBufferException::class)
    fun deserialize(encodedMessage: ByteString): RawMessage {
        // Malformed bytes make parseFrom throw InvalidProtocolBufferException, which propagates to
        // the caller.
        val message = ConnectionMessage.parseFrom(encodedMessage.toByteArray())
        return RawMessage(
                message.type,
                message.senderId,
                message.connectionId,
                Version.from(message.protocolVersion),
                sdpEncoder.decode(message.type, message.sdp),
                message.accepted)
    }


    private fun serializeMessage(id: String, message: ConnectionMessage): ByteString {
        val messageBytes = message.toByteArray()
        // Layout: peer id, a zero separator byte, then the encoded message
        val byteBuffer = ByteBuffer.allocate(id.length + messageBytes.size + 1)
        byteBuffer.put(id.toByteArray(StandardCharsets.UTF_8))
        byteBuffer.put(0)
        byteBuffer.put(messageBytes)
        // rewind moves the position back to zero, because toByteString copies only the remaining
        // bytes; without it, the result after the puts would be empty.
        byteBuffer.rewind()
        return byteBuffer.toByteString()
    }


    /**
     * The lambda runs with the fresh builder as receiver, so callers assign fields directly before
     * build freezes the message.
     */
    private fun buildSignalingMessage(function: ConnectionMessage.Builder.() -> Unit): ConnectionMessage {
        return ConnectionMessage.newBuilder()
                .apply(function)
                .build()
    }
}
