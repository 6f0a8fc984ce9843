/*
 * Keeps the on-screen state of a livestream poll panel and turns poll events and user input into
 * updates of one immutable State. At construction a coroutine starts collecting poll events, and
 * each event replaces parts of the State held in a StateFlow. The UI reads that flow and calls the
 * expand, collapse, hide and vote methods, which change the same State. One-off actions, such as a
 * request to restart the input timeout, go out through a separate SharedFlow. A vote goes first to
 * the livestream's interaction listener and reaches the send use case only when that listener does
 * not handle it.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.Interaction
import com.zendevia.player.common.R
import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.poll.domain.usecase.SendPollInteractionUseCase
import com.zendevia.player.common.widget.poll.presentation.PollUiAction
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PollViewModelV2
    internal constructor(
        private val videoInfo: VideoInfo,
        private val observePollUseCase: ObservePollUseCase,
        private val sendPollInteractionUseCase: SendPollInteractionUseCase,
        private val livestreamImpl: LivestreamImpl,
    ) : ViewModel() {
        data class State(
            val isVoteVisible: Boolean = false,
            val isExpanded: Boolean = false,
            val showPollResult: Boolean = false,
            val poll: Interaction.Poll = Interaction.Poll("", "", listOf(), 0),
            val isNewSelected: Boolean = false,
        ) {
            /**
             * The collapse icon shows only while the panel is expanded on the voting view; a
             * collapsed panel or the result view gets the close icon.
             */
            @DrawableRes
            fun getCloseOrCollapseIconRes(): Int {
                return if (isExpanded && !showPollResult) {
                    R.drawable.fw_player_common__ic_collapse
                } else {
                    R.drawable.fw_player_common__ic_close_dark
                }
            }

            fun getTitleExpanded(): CharSequence {
                return poll.prompt
            }

            /**
             * True only while the voting view is expanded and no vote has succeeded yet, e.g.
             * expanded=true, showPollResult=false, isNewSelected=false gives true.
             */
            val isInputTimeout: Boolean
                get() = !isNewSelected && isExpanded && !showPollResult
        }

        // Starts from the shared default State, which is also what a Reset without a launched poll
        // restores.
        private val _stateFlow = MutableStateFlow(initState)
        val stateFlow: StateFlow<State> = _stateFlow.asStateFlow()

        // No replay is configured, so an action emitted while nothing collects is not kept for
        // later collectors.
        private val _uiAction = MutableSharedFlow<PollUiAction>()
        val uiAction: SharedFlow<PollUiAction> by ::_uiAction

        init {
            // Collection is tied to viewModelScope, so it stops when the ViewModel is cleared.
            viewModelScope.launch {
                observePollUseCase().collect { handlePollEvent(it) }
            }
        }

        private fun handlePollEvent(pollEvent: PollEvent) {
            when (pollEvent) {
                is PollEvent.Poll.Launched -> {
                    // Fields not named in copy, such as isNewSelected, keep their previous values.
                    _stateFlow.update { state ->
                        state.copy(isVoteVisible = true, isExpanded = true, showPollResult = false, poll = pollEvent.poll)
                    }
                }
                is PollEvent.Poll.Ended -> {
                    _stateFlow.update { state ->
                        state.copy(isVoteVisible = true, isExpanded = true, showPollResult = true, poll = pollEvent.poll)
                    }
                }
                is PollEvent.Reset -> {
                    // A Reset that carries a launched poll shows it expanded again and leaves
                    // showPollResult as it was; without one, every field goes back to the
                    // defaults.
                    val poll = pollEvent.launchedPoll?.poll
                    if (poll != null) {
                        _stateFlow.update { state ->
                            state.copy(isVoteVisible = true, isExpanded = true, poll = poll)
                        }
                    } else {
                        _stateFlow.value = initState
                    }
                }
            }
        }

        // Each call launches its own coroutine, so actions from one call are emitted in the order
        // given.
        private fun sendUiAction(vararg uiActions: PollUiAction) {
            viewModelScope.launch {
                uiActions.forEach { _uiAction.emit(it) }
            }
        }

        fun collapse() {
            if (stateFlow.value.isExpanded) {
                _stateFlow.update { state -> state.copy(isExpanded = false) }
            }
        }

        // Does nothing when the panel is already expanded; otherwise it asks for an input timeout
        // and then expands.
        fun expand() {
            if (!stateFlow.value.isExpanded) {
                sendUiAction(PollUiAction.InputTimeout)
                _stateFlow.update { state -> state.copy(isExpanded = true) }
            }
        }

        // Unlike expand, this asks for an input timeout in both cases and expands only a collapsed
        // panel.
        fun expandWithNewTimeout() {
            if (stateFlow.value.isExpanded) {
                sendUiAction(PollUiAction.InputTimeout)
            } else {
                sendUiAction(PollUiAction.InputTimeout)
                _stateFlow.update { state -> state.copy(isExpanded = true) }
            }
        }

        fun hidePollPanel() {
            _stateFlow.update { state -> state.copy(isVoteVisible = false) }
        }

        fun submitVote(
            prompt: String,
            pollOption: Interaction.Poll.PollOption,
        ) {
            // A null listener gives false, so the vote goes to the send use case.
            val isInterceptorHandled =
                livestreamImpl.interactionListener?.onUserSelectOptionForPoll(
                    videoInfo = videoInfo,
                    pollInteraction = Livestream.PollInteraction(prompt = prompt),
                ) ?: false

            if (isInterceptorHandled) {
                // Handled by the interaction listener
                return
            }

            viewModelScope.launch {
                val result =
                    sendPollInteractionUseCase(
                        id = stateFlow.value.poll.id,
                        selectedOption = pollOption.text,
                    )
                // On a result other than Success, the state is left unchanged.
                if (result is SendPollInteractionUseCase.Result.Success) {
                    // The options are taken from the state as it is after the send returns, not as
                    // it was when submitVote was called.
                    val newPoll =
                        stateFlow.value.poll.let { poll ->
                            val newOptions =
                                poll.options.map {
                                    // Options are compared with == against the option passed in,
                                    // so only an equal option in the current poll gets isSelected
                                    // set.
                                    if (it == pollOption) {
                                        it.copy(isSelected = true)
                                    } else {
                                        it
                                    }
                                }
                            poll.copy(options = newOptions)
                        }
                    // Setting isNewSelected makes isInputTimeout false while the panel stays
                    // expanded.
                    _stateFlow.update { state -> state.copy(poll = newPoll, isNewSelected = true) }
                }
            }
        }

        companion object {
            val initState: State = State()
        }
    }
