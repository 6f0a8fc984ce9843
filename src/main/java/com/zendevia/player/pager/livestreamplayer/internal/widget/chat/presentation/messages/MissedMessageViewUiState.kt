package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

/** The chat's "new messages" label: whether it shows, and how many messages arrived unread. */
internal data class MissedMessageViewUiState(
    val isVisible: Boolean = false,
    val numberOfMissedMessages: Int = 0,
) {
    companion object {
        fun empty() = MissedMessageViewUiState()
    }
}
