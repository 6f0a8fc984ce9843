/*
 * Replied-to message reference: its id, text and username, attached to a chat message.
 */
package com.zendevia.common.livestream

data class Reply(
    val messageId: String,
    val text: String,
    val username: String
)
