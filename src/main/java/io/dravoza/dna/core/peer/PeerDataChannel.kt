package io.dravoza.dna.core.peer

import org.webrtc.DataChannel
import org.webrtc.PeerConnection

/**
 * One data channel to a remote peer, offered or answered, as the pool sees it.
 */
internal interface PeerDataChannel : AutoCloseable {
    val remotePeerId: String
    val connectionId: String
    val connectionNumber: Int
    val bufferedAmount: Long
    val iceConnectionState: PeerConnection.IceConnectionState
    val signalingState: PeerConnection.SignalingState
    val iceGatheringState: PeerConnection.IceGatheringState
    val hasLocalDescription: Boolean
    val hasRemoteDescription: Boolean
    val hasLocalDescriptionWithStun: Boolean
    val hasRemoteDescriptionWithStun: Boolean

    fun isOpen(): Boolean

    /** Queues the buffer on the channel; false when it could not be queued. */
    fun send(data: DataChannel.Buffer): Boolean

    /** The connection's statistics, serialized. */
    suspend fun details(): String

    override fun close()
}
