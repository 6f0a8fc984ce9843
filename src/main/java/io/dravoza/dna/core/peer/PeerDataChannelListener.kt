package io.dravoza.dna.core.peer

import java.nio.ByteBuffer

/**
 * Callbacks from a data channel to its owner, each keyed by connectionId.
 */
internal interface PeerDataChannelListener {

    fun onChannelOpen(connectionId: String, remotePeer: String, version: Version, onLocalNetwork: Boolean, timestamp: Long)

    /**
     * categoryReason may be null when no reason category applies.
     */
    fun onChannelDisconnect(connectionId: String, categoryReason: String?)

    fun onChannelTimeout(connectionId: String, remotePeer: String)

    /**
     * Fired only when the buffered amount falls from above 15000 bytes to below it.
     */
    fun onBufferAmountLow(connectionId: String)

    fun onDataReceived(connectionId: String, isBinary: Boolean, buffer: ByteBuffer)

    fun onOfferReady(connectionId: String, remotePeer: String, offerStr: String)

    fun onAnswerReady(connectionId: String, remotePeer: String, onLocalNetwork: Boolean, version: Version, answerStr: String)
}
