/*
 * Tracks whether an emoji panel is open and sends an emoji chat message from it. A private
 * two-value state flow is mapped into the UI state. Toggling flips the panel, while hiding or
 * initializing closes it. A send first offers the message to the host's interaction listener. Only
 * when that listener is absent or returns false does the send close the panel, go through the chat
 * repository and report to host analytics.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.livestream.LivestreamAnalyticEvent
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.SendChatMessageResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository

import java.util.UUID

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class EmojisViewModelV2(
    private val videoInfo: VideoInfo,
    private val usernameRepository: UsernameRepository,
    private val chatMessagesRepository: ChatMessagesRepository,
    private val logger: LivestreamLogger,
    private val hostAppAnalyticsReporter: HostAppAnalyticsReporter,
    private val livestreamImpl: LivestreamImpl,
) : ViewModel() {

    private val state = MutableStateFlow<State>(State.InActive)
    /**
     * Started eagerly in viewModelScope, so the value stays current with no collectors; until the
     * first mapping runs it holds the default EmojisUiState().
     */
    val uiState: StateFlow<EmojisUiState> = state.map { it.toEmojisUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = EmojisUiState(),
        )

    /**
     * The username is read at report time, falling back to an empty string when none is set.
     */
    private fun reportMessageSentToHostApp(msgId: String, msg: String) {
        hostAppAnalyticsReporter.report(
            LivestreamAnalyticEvent.UserSentChatMessage(
                videoInfo = videoInfo,
                username = usernameRepository.usernameStateFlow.value.orEmpty(),
                chatMessageId = msgId,
                chatMessage = msg,
            ),
        )
    }

    fun onHide() {
        state.update {
            when (it) {
                is State.Active -> State.InActive
                State.InActive -> State.InActive
            }
        }
    }

    fun onInitialized() {
        state.value = State.InActive
    }

    fun onSendClicked(message: String) {
        // A click that arrives while the panel is closed, for example after onHide, is ignored.
        if (state.value != State.Active) return
        // This one id is shared by the host listener, the repository send and the analytics event.
        val uuid = UUID.randomUUID()
        val isMessageSent = livestreamImpl.interactionListener?.onUserSendMessage(
            videoInfo = videoInfo,
            message = Livestream.ChatMessage(
                username = usernameRepository.usernameStateFlow.value.orEmpty(),
                messageId = uuid.toString(),
                text = message,
            ),
        ) ?: false
        // True means the host handled the message, so the panel stays open and nothing reaches the
        // repository.
        if (isMessageSent) return
        // getAndUpdate closes the panel and returns the prior state in one atomic step, so when
        // two clicks race past the first check, only the one that saw Active goes on to send.
        val previousState = state.getAndUpdate {
            when (it) {
                is State.Active -> State.InActive
                State.InActive -> State.InActive
            }
        }
        // Emojis are only sent while the panel is active
        if (previousState != State.Active) return
        // Runs in viewModelScope, so the send is cancelled if the ViewModel is cleared first.
        // Analytics is reported for every result, including failures. Connection errors are logged
        // as warnings and empty messages as errors.
        viewModelScope.launch {
            chatMessagesRepository.sendChatMessage(uuid, message)
                .also { reportMessageSentToHostApp(uuid.toString(), message) }
                .let {
                    when (it) {
                        SendChatMessageResult.Failed.ConnectionError -> {
                            logger.w("Error sending emoji message: ConnectionError")
                        }

                        is SendChatMessageResult.Failed.EmptyChatMessageError -> {
                            logger.e("Error sending emoji message: EmptyChatMessageError!")
                        }

                        is SendChatMessageResult.Success -> {}
                    }
                }
        }
    }

    fun onToggleVisibility() {
        state.update {
            when (it) {
                is State.Active -> State.InActive
                State.InActive -> State.Active
            }
        }
    }

    sealed interface State {
        fun toEmojisUiState(): EmojisUiState {
            return when (this) {
                is Active -> EmojisUiState(true)
                is InActive -> EmojisUiState(false)
            }
        }

        object InActive : State
        object Active : State
    }
}
