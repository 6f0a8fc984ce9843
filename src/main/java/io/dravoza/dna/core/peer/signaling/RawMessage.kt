/*
 * RawMessage is one decoded signaling message from MessageSerializer.deserialize, with its version
 * parsed and its sdp decoded, which may be null.
 */
package io.dravoza.dna.core.peer.signaling

import io.dravoza.dna.core.peer.Version
import io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage

data class RawMessage(
        val type: ConnectionMessage.Type,
        val senderId: String,
        val connectionId: String,
        val protocolVersion: Version,
        val sdp: String?,
        val accepted: Boolean
)
