package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain

/** One page of a stream's chat history, with the cursors of the pages before ([until]) and after ([since]) it. */
internal data class ChatMessages(
    val entries: List<ChatMessage>,
    val until: Double?,
    val since: Double?
)
