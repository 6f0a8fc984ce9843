/*
 * Keeps whether emojis are shown in a two-value State, maps it to EmojisUiState for uiState, and
 * sends a chosen emoji as a chat message. Toggle, hide and initialize calls only switch the State.
 * Sending works only while Active. It first switches to InActive, then starts a coroutine that
 * sends through the repository, reports to the host app and logs any failure.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.livestream.LivestreamAnalyticEvent
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.SendChatMessageResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

internal class EmojisViewModel(
    private val videoInfo: VideoInfo,
    private val usernameRepository: UsernameRepository,
    private val chatMessagesRepository: ChatMessagesRepository,
    private val logger: LivestreamLogger,
    private val hostAppAnalyticsReporter: HostAppAnalyticsReporter
) : ViewModel() {

    private val state = MutableStateFlow<State>(State.InActive)

    /**
     * Eagerly starts collecting at once in viewModelScope. The initial EmojisUiState() is hidden,
     * which matches the initial InActive state.
     */
    val uiState: StateFlow<EmojisUiState> = state
        .map { it.toEmojisUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, EmojisUiState())

    fun onToggleVisibility() {
        state.update { current ->
            when (current) {
                is State.Active -> State.InActive
                is State.InActive -> State.Active
            }
        }
    }

    fun onHide() {
        // update is inline, so the InActive branch's return leaves onHide without writing
        // anything.
        state.update { current ->
            when (current) {
                is State.Active -> State.InActive
                is State.InActive -> return
            }
        }
    }

    /**
     * Sets InActive unconditionally, whatever the current state.
     */
    fun onInitialized() {
        state.value = State.InActive
    }

    fun onSendClicked(message: String) {
        // If the state is InActive, the return exits onSendClicked before any coroutine starts, so
        // a message is sent only while emojis are visible.
        state.update { current ->
            when (current) {
                is State.InActive -> return
                is State.Active -> State.InActive
            }
        }
        viewModelScope.launch {
            // The same id goes to the repository and to the analytics report, so both refer to one
            // message.
            val id = UUID.randomUUID()
            val result = chatMessagesRepository.sendChatMessage(
                id,
                message
            )
            // Runs after the send completes, whatever the result, so failed sends are reported
            // too.
            reportMessageSentToHostApp(id.toString(), message)
            when (result) {
                is SendChatMessageResult.Success -> {}
                is SendChatMessageResult.Failed.EmptyChatMessageError -> {
                    logger.e("Error sending emoji message: EmptyChatMessageError!")
                }

                SendChatMessageResult.Failed.ConnectionError -> {
                    logger.w("Error sending emoji message: ConnectionError")
                }
            }
        }
    }

    private fun reportMessageSentToHostApp(msgId: String, msg: String) {
        // A null username is reported as an empty string.
        val username = usernameRepository.usernameStateFlow.value.orEmpty()

        hostAppAnalyticsReporter.report(
            LivestreamAnalyticEvent.UserSentChatMessage(
                videoInfo,
                username,
                msgId,
                msg
            )
        )
    }

    internal sealed interface State {

        /**
         * Active maps to visible and InActive to hidden.
         */
        fun toEmojisUiState(): EmojisUiState = when (this) {
            Active -> EmojisUiState(isVisible = true)
            InActive -> EmojisUiState(isVisible = false)
        }

        object InActive : State

        object Active : State
    }
}
