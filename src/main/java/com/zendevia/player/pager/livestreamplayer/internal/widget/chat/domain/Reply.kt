/*
 * Holds a reply's message id, text and username, attached to a chat message.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain

data class Reply(
    val messageId: String,
    val text: String,
    val username: String
)
