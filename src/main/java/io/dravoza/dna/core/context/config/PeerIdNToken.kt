/*
 * Builds the Authorization header pair from the token; for example, token abc gives Authorization:
 * Bearer abc.
 */
package io.dravoza.dna.core.context.config

data class PeerIdNToken(val peerId: String, val peerToken: String) {
    fun authHTTPHeaderFromPeerToken(): Pair<String, String> = Pair("Authorization", "Bearer $peerToken")
}
