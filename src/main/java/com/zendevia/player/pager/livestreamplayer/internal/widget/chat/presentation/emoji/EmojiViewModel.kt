/*
 * Sends a chosen emoji as a chat message and reports the outcome to the view. onSendClicked runs
 * the send in viewModelScope; an empty-message failure becomes an action on actionFlow, which the
 * view collects, while a connection failure is only logged and other results are ignored.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.SendChatMessageResult
import com.zendevia.utility.SingleEventFlow
import java.util.UUID
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class EmojiViewModel(
    private val chatMessagesRepository: ChatMessagesRepository,
    private val logger: LivestreamLogger
) : ViewModel() {
    sealed interface Action {
        object ShowEmptyMessageError : Action
    }

    private val _actionFlow = SingleEventFlow<Action>()
    /**
     * Delegates to _actionFlow, so callers see the same flow typed as a read-only SharedFlow.
     */
    val actionFlow: SharedFlow<Action> by ::_actionFlow

    fun onSendClicked(message: String) {
        viewModelScope.launch {
            // Each send gets a new random UUID, so repeated taps of the same emoji carry different
            // ids.
            when (chatMessagesRepository.sendChatMessage(UUID.randomUUID(), message)) {
                SendChatMessageResult.Success -> Unit
                is SendChatMessageResult.Failed.EmptyChatMessageError ->
                    _actionFlow.tryEmit(Action.ShowEmptyMessageError)
                SendChatMessageResult.Failed.ConnectionError ->
                    logger.e("Error sending emoji message")
                else -> Unit
            }
        }
    }

    fun destroy() {}
}
