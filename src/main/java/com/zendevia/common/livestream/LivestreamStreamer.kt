/*
 * Internal pairing of a streamer's numeric uid with their username.
 */
package com.zendevia.common.livestream

internal data class LivestreamStreamer(
    val uid: Int,
    val username: String
)
