package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesView.MessageItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each message list to the second chat view. The view follows new messages only when the
 * reader was already at the end of the list.
 */
internal class MessageListCollector(private val view: ChatMessageViewV2) : FlowCollector<List<MessageItem>> {
    override suspend fun emit(value: List<MessageItem>) {
        view.submitList(value, !view.recyclerView.canScrollVertically(1))
    }
}

/** Carries out the chat view model's one-off actions on the second chat view. */
internal class ActionCollector(private val view: ChatMessageViewV2) : FlowCollector<UiAction> {
    override suspend fun emit(value: UiAction) {
        when (value) {
            is UiAction.ScrollToEnd -> view.scrollToEnd(value.numberOfMessages)
            UiAction.Collapse -> view.viewModel.onCollapse()
            UiAction.Expand -> view.viewModel.onExpand()
        }
    }
}
