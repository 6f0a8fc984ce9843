package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

/** What the chat messages view model asks its view to do. */
internal sealed class UiAction {
    data class ScrollToEnd(val numberOfMessages: Int) : UiAction()
    object Collapse : UiAction()
    object Expand : UiAction()
}
