/*
 * Backs the chat input widget: it merges the current username and the chat-enabled flag into one
 * UI state, passes username update outcomes to the livestream's listener, and sends typed
 * messages. The three collectors started in init run in viewModelScope for the lifetime of the
 * view model. onSendClicked either hands a message to the host's interaction listener or sends it
 * through the repository. After a repository send it reports the message to analytics and turns an
 * empty-message failure into a one-shot action for the view.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.livestream.LivestreamAnalyticEvent
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.SendChatMessageResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

internal class ChatInputViewModel(
    private val playerVersion: LivestreamPlayerVersion,
    private val videoInfo: VideoInfo,
    private val usernameRepository: UsernameRepository,
    private val chatMessagesRepository: ChatMessagesRepository,
    private val logger: LivestreamLogger,
    private val hostAppAnalyticsReporter : HostAppAnalyticsReporter,
    private val livestreamImpl: LivestreamImpl
) : ViewModel() {
    private val _actionFlow = SingleEventFlow<Action>()
    private val _uiState = MutableStateFlow(ChatInputUiState())

    /**
     * Called after every repository send, whether it succeeded or failed; a missing username is
     * reported as an empty string.
     */
    private fun reportMessageSentToHostApp(msgId: String, msg: String) {
        val username = usernameRepository.usernameStateFlow.value ?: ""
        hostAppAnalyticsReporter.report(
            LivestreamAnalyticEvent.UserSentChatMessage(
                videoInfo,
                username,
                msgId,
                msg
        ))
    }

    val actionFlow: SharedFlow<Action> by this::_actionFlow
    val uiState: StateFlow<ChatInputUiState> by this::_uiState

    init {
        viewModelScope.launch {
            usernameRepository.usernameStateFlow.collectLatest { username ->
                _uiState.update { it.copy(username = username) }
            }
        }

        viewModelScope.launch {
            // Null events are skipped. For each non-null event, livestreamImpl decides from isSame
            // and error whether the failure callback, the success callback, or neither is fired;
            // both checks run independently.
            usernameRepository.usernameEventStateFlow.collectLatest { state ->
                state?.let {
                    if (livestreamImpl.isUpdateUsernameError(it.isSame, it.error)) {
                        livestreamImpl.updateUsernameListener?.onUsernameUpdateFailed(
                            videoInfo = videoInfo,
                            username = it.errorUsername ?: "",
                            error = it.error.orEmpty(),

                            )
                    }
                    if (livestreamImpl.isUpdateUsernameSuccess(it.isSame, it.error)) {
                        livestreamImpl.updateUsernameListener?.onUsernameUpdateSuccessfully(
                            videoInfo,
                            it.username
                        )
                    }
                }
            }

        }

        viewModelScope.launch {
            // The chat-enabled flag directly drives whether the input is shown.
            chatMessagesRepository.chatEnabledFlow.collectLatest { chatEnabled ->
                _uiState.update { it.copy(isVisible = chatEnabled) }
            }
        }
    }

    /**
     * Returns false only when the player version is not V1 and the host's interaction listener
     * returns true, meaning the host took the message and nothing is sent. Otherwise it returns
     * true at once, before the asynchronous send finishes. For example, with V2 and a listener
     * returning false, or no listener at all, the message is sent and true is returned.
     */
    fun onSendClicked(message: String): Boolean {
        // One id is shared by the host's ChatMessage, the repository send and the analytics event,
        // so all three refer to the same message.
        val msgId = UUID.randomUUID()
        val chatMsg = Livestream.ChatMessage(
            username = usernameRepository.usernameStateFlow.value ?: "",
            messageId = msgId.toString(),
            text = message
        )
        if (playerVersion != LivestreamPlayerVersion.V1) {
            livestreamImpl.interactionListener?.onUserSendMessage(videoInfo, chatMsg)?.let {
                if (it) return false
            }
        }

        viewModelScope.launch {
            val result = chatMessagesRepository.sendChatMessage(msgId, message)

            reportMessageSentToHostApp(msgId.toString(), message)

            when (result) {
                is SendChatMessageResult.Success -> Unit
                is SendChatMessageResult.Failed -> {
                    // Only an empty message produces user feedback; a connection error is only
                    // logged.
                    when (result) {
                        is SendChatMessageResult.Failed.EmptyChatMessageError -> _actionFlow.tryEmit(Action.ShowEmptyMessageError)
                        SendChatMessageResult.Failed.ConnectionError -> logger.e("Error sending chat message")
                    }
                }
            }
        }
        return true
    }

    /**
     * One-time UI commands emitted through actionFlow.
     */
    sealed interface Action {
        object ShowEmptyMessageError : Action
    }
}
