package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input

/** The chat input: the viewer's username, and whether the stream's chat is on (the input shows). */
internal data class ChatInputUiState(
    val username: String? = null,
    val isVisible: Boolean = false
)
