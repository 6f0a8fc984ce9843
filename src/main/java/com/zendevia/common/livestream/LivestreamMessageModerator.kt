/*
 * Sealed moderation events, so a when over them must handle both delete and undelete.
 */
package com.zendevia.common.livestream

sealed class LivestreamMessageModerator {

    data class ChatDeleteMessage(
        val id: String
    ) : LivestreamMessageModerator()

    /**
     * Unlike a delete, this carries the message fields, not just its id.
     */
    data class ChatUnDeleteMessage(
        val id: String,
        val elapsedTime: Double,
        val username: String,
        val userType: String,
        val text: String,
    ) : LivestreamMessageModerator()
}
