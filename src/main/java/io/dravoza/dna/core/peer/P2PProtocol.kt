/*
 * Handles protocol version matching between this side and a peer, and frames data-channel
 * messages. Protobuf messages are sent as one type byte followed by the encoded message, in a new
 * binary DataChannel.Buffer. Chunk frames are written into an existing buffer as a type byte, a
 * short segment index, a short chunk index and the chunk bytes. On receipt, getMessageType must
 * run first because it consumes the type byte, so the matching as* parser then reads only the
 * message body.
 */
package io.dravoza.dna.core.peer

import com.google.protobuf.ByteString
import com.google.protobuf.MessageLite
import io.dravoza.dna.schemas.P2PProtocolMessages
import io.dravoza.dna.schemas.P2PProtocolMessages.MessageType
import java.io.InputStream
import java.nio.ByteBuffer
import org.webrtc.DataChannel

internal class P2PProtocol(p2pProtocolVersion: String, p2pProtocolCompatibilityVersion: String) {

    val version: Version = Version.from(p2pProtocolVersion)
    private val compatibilityVersion: Version = Version.from(p2pProtocolCompatibilityVersion)

    /**
     * Picks the smaller of the local version and the peer's version under Version's ordering, so
     * both sides can use the version they share.
     */
    fun matchingVersion(protocolVersion: Version): Version {
        return if (version < protocolVersion) version else protocolVersion
    }

    /**
     * A peer is compatible when its version is at least the configured compatibility version,
     * whatever the local version is.
     */
    fun isCompatible(protocolVersion: Version): Boolean {
        return protocolVersion >= compatibilityVersion
    }

    fun isNotCompatible(protocolVersion: Version): Boolean {
        return !isCompatible(protocolVersion)
    }
}

internal const val METADATA_SIZE = 4

internal fun P2PProtocolMessages.Info.Builder.toBuffer(): DataChannel.Buffer {
    val lite = build()
    return toBuffer(
        lite,
        MessageType.INFO
    )
}

internal fun P2PProtocolMessages.HasSegmentRequest.Builder.toBuffer(): DataChannel.Buffer {
    val lite = build()
    return toBuffer(
        lite,
        MessageType.HAS_SEGMENT_REQUEST
    )
}

internal fun P2PProtocolMessages.HasSegmentAnswer.Builder.toBuffer(): DataChannel.Buffer {
    val lite = build()
    return toBuffer(
        lite,
        MessageType.HAS_SEGMENT_ANSWER
    )
}

internal fun P2PProtocolMessages.ChunksRequest.Builder.toBuffer(): DataChannel.Buffer {
    val lite = build()
    return toBuffer(
        lite,
        MessageType.CHUNKS_REQUEST
    )
}

internal fun P2PProtocolMessages.Heartbeat.Builder.toBuffer(): DataChannel.Buffer {
    val lite = build()
    return toBuffer(
        lite,
        MessageType.HEARTBEAT
    )
}

// Layout: one byte of message type followed by the serialized message
private fun toBuffer(lite: MessageLite, type: MessageType): DataChannel.Buffer {
    val bs = lite.toByteArray()
    // The extra byte holds the message type ahead of the encoded body.
    val array = ByteBuffer.allocate(bs.size + 1)
            .put(type.number.toByte())
            .put(bs)
    // Moves the position back to 0 after the puts, so the receiver reads from the type byte
    // instead of seeing an empty buffer.
    array.rewind()
    // true marks the buffer as binary data.
    return DataChannel.Buffer(array, true)
}

/**
 * Reuses this buffer's storage and overwrites its contents. A 1000-byte chunk gives a 1005-byte
 * frame (1 type byte, two 2-byte shorts, the data), so the capacity must be at least 5 plus the
 * chunk size or ByteBuffer throws an overflow. A read-only view, rewound, copies the whole chunk
 * from its start without moving the caller's position.
 */
internal fun DataChannel.Buffer.put(segmentIndex: Short, chunkIndex: Short, chunk: ByteBuffer): DataChannel.Buffer {
    val chunkBuffer = chunk.asReadOnlyBuffer()
    chunkBuffer.rewind()

    // clear sets the position to 0 and the limit to capacity, so any earlier frame's length does
    // not cut this one short.
    data.clear()
    data.put(MessageType.CHUNK.number.toByte())
            .putShort(segmentIndex)
            .putShort(chunkIndex)
            .put(chunkBuffer)

    // flip sets the limit to the bytes just written and the position to 0, ready to send.
    data.flip()
    return this
}

/**
 * Same header as a chunk frame but with no payload, giving a 5-byte frame.
 */
internal fun DataChannel.Buffer.putChunkMissed(segmentIndex: Short, chunkIndex: Short): DataChannel.Buffer {
    data.clear()
    data.put(MessageType.CHUNK_MISSED.number.toByte())
            .putShort(segmentIndex)
            .putShort(chunkIndex)

    data.flip()
    return this
}

internal fun ByteBuffer.getMessageType(): P2PProtocolMessages.MessageType {
    // forNumber gives null for unknown type numbers, which map to UNRECOGNIZED instead of failing.
    return P2PProtocolMessages.MessageType.forNumber(get().toInt()) ?: P2PProtocolMessages.MessageType.UNRECOGNIZED
}

internal fun ByteBuffer.asInfo(): P2PProtocolMessages.Info {
    return P2PProtocolMessages.Info
            .parseFrom(toInputStream(this))
}

internal fun ByteBuffer.asHasSegmentRequest(): P2PProtocolMessages.HasSegmentRequest {
    return P2PProtocolMessages.HasSegmentRequest
            .parseFrom(toInputStream(this))
}

internal fun ByteBuffer.asHasSegmentAnswer(): P2PProtocolMessages.HasSegmentAnswer {
    return P2PProtocolMessages.HasSegmentAnswer
            .parseFrom(toInputStream(this))
}

internal fun ByteBuffer.asChunksRequest(): P2PProtocolMessages.ChunksRequest {
    return P2PProtocolMessages.ChunksRequest
            .parseFrom(toInputStream(this))
}

internal fun ByteBuffer.asHeartbeat(): P2PProtocolMessages.Heartbeat {
    return P2PProtocolMessages.Heartbeat
            .parseFrom(toInputStream(this))
}

/**
 * Copies the bytes from the current position to the limit and leaves the buffer's position at its
 * limit.
 */
private fun toInputStream(buffer: ByteBuffer): InputStream {
    val bs = ByteArray(buffer.remaining())
    for (i in 0 until bs.size) {
        bs[i] = buffer.get()
    }

    return bs.inputStream()
}

/**
 * Gives null when the index is past the end. Bytes are sign-extended, so a stored 200 comes back
 * as -56.
 */
internal fun ByteString.intOrNullAt(index: Int): Int? {
    return if (index >= size())
        null
    else
        byteAt(index).toInt()
}
