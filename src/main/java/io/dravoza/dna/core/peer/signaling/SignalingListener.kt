/*
 * Receives offers and answers decoded from incoming binary frames. The sdp may be null, and
 * answers also carry whether the connection was accepted.
 */
package io.dravoza.dna.core.peer.signaling

import io.dravoza.dna.core.peer.Version

interface SignalingListener {
    fun onAnswerReceived(
        senderId: String,
        connectionId: String,
        accepted: Boolean,
        protocolVersion: Version,
        sdp: String?
    )

    fun onOfferReceived(
        senderId: String,
        connectionId: String,
        protocolVersion: Version,
        sdp: String?
    )
}
