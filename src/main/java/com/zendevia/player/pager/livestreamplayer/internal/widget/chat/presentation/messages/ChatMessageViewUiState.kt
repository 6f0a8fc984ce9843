/*
 * Holds the display state of the chat message view as an immutable value with six flags and
 * fields. Callers build it through three presets (collapsed, expanded, replay), which fix the
 * scroll, expand and auto-scroll flags and take only visibility and, for the first two, the
 * missed-message state. The presets never mix flags, so auto-scroll is only ever set together with
 * scrolling and expansion.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

internal data class ChatMessageViewUiState(
    val isVisible: Boolean,
    val isScrollable: Boolean,
    val isExpanded: Boolean,
    val missedMessagesViewUiState: MissedMessageViewUiState,
    val isAutoScrollable: Boolean,
    val isAutoScrollAlwaysOn: Boolean,
) {
    companion object {
        /**
         * Everything interactive is off here. For example, collapsed() gives isVisible=true, an
         * empty missed-message state and all other flags false.
         */
        fun collapsed(
            isVisible: Boolean = true,
            missedMessagesViewUiState: MissedMessageViewUiState = MissedMessageViewUiState.empty(),
        ): ChatMessageViewUiState =
            ChatMessageViewUiState(
                isVisible = isVisible,
                isScrollable = false,
                isExpanded = false,
                missedMessagesViewUiState = missedMessagesViewUiState,
                isAutoScrollable = false,
                isAutoScrollAlwaysOn = false,
            )

        /**
         * Differs from collapsed only in isScrollable and isExpanded, both true. Auto-scroll stays
         * off, so new messages can build up in the missed-message state.
         */
        fun expanded(
            isVisible: Boolean = true,
            missedMessagesViewUiState: MissedMessageViewUiState = MissedMessageViewUiState.empty(),
        ): ChatMessageViewUiState =
            ChatMessageViewUiState(
                isVisible = isVisible,
                isScrollable = true,
                isExpanded = true,
                missedMessagesViewUiState = missedMessagesViewUiState,
                isAutoScrollable = false,
                isAutoScrollAlwaysOn = false,
            )

        /**
         * This is the only preset with both auto-scroll flags true. It has no missed-message
         * parameter, so that state is always MissedMessageViewUiState.empty().
         */
        fun replay(isVisible: Boolean = true): ChatMessageViewUiState =
            ChatMessageViewUiState(
                isVisible = isVisible,
                isScrollable = true,
                isExpanded = true,
                missedMessagesViewUiState = MissedMessageViewUiState.empty(),
                isAutoScrollable = true,
                isAutoScrollAlwaysOn = true,
            )
    }

    /**
     * Writes all six fields in declaration order as "ChatMessageViewUiState(name=value, ...)". The
     * missed-message state is shown through its own toString.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("ChatMessageViewUiState(")
            append("isVisible=").append(isVisible).append(", ")
            append("isScrollable=").append(isScrollable).append(", ")
            append("isExpanded=").append(isExpanded).append(", ")
            append("missedMessagesViewUiState=").append(missedMessagesViewUiState).append(", ")
            append("isAutoScrollable=").append(isAutoScrollable).append(", ")
            append("isAutoScrollAlwaysOn=").append(isAutoScrollAlwaysOn).append(')')
        }.toString()
    }
}
