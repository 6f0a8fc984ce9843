/*
 * Callbacks through which a peer data channel reports to its owner. Every callback carries a
 * connection id so that one listener can serve many channels, and the offer and answer callbacks
 * also hand over the session description text.
 */
package io.dravoza.dna.core.peer

import java.nio.ByteBuffer

internal interface PeerDataChannelListener {

    fun onChannelOpen(connectionId: String, remotePeer: String, version: Version, onLocalNetwork: Boolean, timestamp: Long)

    fun onChannelDisconnect(connectionId: String, remotePeerId: String)

    fun onChannelTimeout(connectionId: String, remotePeer: String)

    fun onBufferAmountLow(connectionId: String)

    fun onDataReceived(connectionId: String, isBinary: Boolean, buffer: ByteBuffer)

    fun onOfferReady(remotePeerId: String, connectionId: String, sessionDescription: String)

    fun onAnswerReady(remotePeerId: String, connectionId: String, accepted: Boolean, protocolVersion: Version, sessionDescription: String)
}
