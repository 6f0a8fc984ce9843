/*
 * Holds one chat message as data; reply, thread owner and insertion time are optional.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain

data class ChatMessage(
    val id: String,
    val elapsedTime: Double,
    val username: String,
    val userType: ChatUserType,
    val messageText: String,
    val reply: Reply? = null,
    val privateThreadOwnerId: String? = null,
    val insertedAt: String? = null
) {
    /**
     * Returns elapsedTime unchanged.
     */
    val elapsedTimeSeconds: Double
        get() = elapsedTime
}
