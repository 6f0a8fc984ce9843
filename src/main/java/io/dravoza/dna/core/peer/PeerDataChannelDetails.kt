/*
 * Suspends while fetching the wrapped channel's details.
 */
package io.dravoza.dna.core.peer

internal class PeerDataChannelDetails(private val dataChannel: PeerDataChannel) {

    suspend fun fetch() = dataChannel.details()
}
