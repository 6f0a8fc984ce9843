/*
 * Drives the poll widget shown over a video from one stream of poll events, keeping a single State
 * value and mapping it into PollUiState for the view. Events from the observe use case replace the
 * state with an open poll, an already answered poll or a tally. The public callbacks collapse,
 * expand or answer the current poll. Answering moves the state to Sending, sends the choice
 * through the send use case in a coroutine and, on success, moves it to Sent. One collapse job
 * times the tally: it collapses the tally after a delay and, unless the widget is permanent, then
 * asks for it to be hidden.
 */
package com.zendevia.player.common.widget.poll.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.poll.domain.usecase.SendPollInteractionUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Tracks the poll status in a single sealed [State].
 * Observes one event stream, PollEvent, that handles all the polls.
 */
internal class PollViewModelForVideoV2(
    private val isPermanent: Boolean,
    private val observePollUseCase: ObservePollUseCase,
    private val sendPollInteractionUseCase: SendPollInteractionUseCase,
) : ViewModel() {

    /**
     * Every case but NoInteraction carries the poll. Only Answering and Tally pass isCollapsed to
     * the UI, because toPollUiState leaves it out for Sending and Sent.
     */
    sealed interface State {
        object NoInteraction : State
        sealed interface HasInteraction : State {
            val poll: Interaction.Poll

            data class Answering(
                override val poll: Interaction.Poll,
                val isCollapsed: Boolean = false,
            ) : HasInteraction
            /**
             * selectedIndex marks the tapped option while the answer is in flight, overriding the
             * options' own isSelected flags.
             */
            data class Sending(
                override val poll: Interaction.Poll,
                val isCollapsed: Boolean = false,
                val selectedIndex: Int,
            ) : HasInteraction
            /**
             * selectedIndex stays null when the poll arrived already answered; the shown selection
             * then comes from the options' isSelected flags.
             */
            data class Sent(
                override val poll: Interaction.Poll,
                val isCollapsed: Boolean = false,
                val selectedIndex: Int? = null,
            ) : HasInteraction
            data class Tally(
                override val poll: Interaction.Poll,
                val isCollapsed: Boolean = false,
            ) : HasInteraction
        }

        fun toPollUiState(): PollUiState {
            return when (this) {
                NoInteraction -> PollUiState()
                is HasInteraction.Answering -> PollUiState(
                    id = poll.id,
                    isVisible = true,
                    prompt = poll.prompt,
                    options = poll.options.toPollOptionUiStates(),
                    isCollapsed = isCollapsed,
                )
                is HasInteraction.Sending -> PollUiState(
                    id = poll.id,
                    isVisible = true,
                    prompt = poll.prompt,
                    options = poll.options.toPollOptionUiStates(selectedIndex),
                )
                is HasInteraction.Sent -> PollUiState(
                    id = poll.id,
                    isVisible = true,
                    prompt = poll.prompt,
                    options = poll.options.toPollOptionUiStates(),
                )
                is HasInteraction.Tally -> PollUiState(
                    id = poll.id,
                    isVisible = true,
                    isTally = true,
                    prompt = poll.prompt,
                    options = poll.options.toPollOptionUiStates(),
                    total = poll.total,
                    isCollapsed = isCollapsed,
                )
            }
        }
        
        /**
         * With selectedIndex given, only that position is marked selected and the poll's own flags
         * are ignored: for three options and selectedIndex 1 the result is false, true, false.
         * Without it each option keeps its own isSelected.
         */
        private fun List<Interaction.Poll.PollOption>.toPollOptionUiStates(
            selectedIndex: Int? = null,
        ): List<PollOptionUiState> {
            return mapIndexed { index, option ->
                PollOptionUiState(
                    text = option.text,
                    isSelected = if (selectedIndex != null) selectedIndex == index else option.isSelected,
                    tally = option.tally,
                )
            }
        }
    }

    /**
     * Holds the running tally countdown, so that starting a new one can cancel the old.
     */
    private var collapseJob: Job? = null
    /**
     * Single source of truth: the event handlers and the public callbacks change the widget only
     * through this flow.
     */
    private val state: MutableStateFlow<State> = MutableStateFlow(value = State.NoInteraction)

    // Output actions
    sealed interface Action {
        // Carries the poll id and the chosen option's text, not its index.
        data class PollAnswered(val interactionId: String, val selectedOption: String) : Action
        object HidePoll : Action
    }

    /**
     * Created with no replay or buffer, so an action emitted while nothing is collecting is
     * dropped.
     */
    private val _actions = MutableSharedFlow<Action>()
    val actions: SharedFlow<Action> = _actions

    // Output states
    val uiState: StateFlow<PollUiState> = state
        .map { it.toPollUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = PollUiState()
        )

    init {
        /* Every PollEvent is passed to handle(poll: PollEvent.Poll) or handle(reset: PollEvent.Reset),
        * which start a new poll, show its tally or reset the state. */
        viewModelScope.launch {
            // Collection runs in viewModelScope, so events keep being handled until the ViewModel
            // is cleared.
            observePollUseCase().collect { pollEvent: PollEvent ->
                when (pollEvent) {
                    is PollEvent.Poll -> handle(pollEvent)
                    is PollEvent.Reset -> handle(reset = pollEvent)
                }
            }
        }
    }

    private fun handle(poll: PollEvent.Poll) {
        when (poll) {
            is PollEvent.Poll.Launched -> {
                // A launched poll with any option already selected skips answering and shows as
                // Sent with no selectedIndex.
                if (!poll.poll.isAnswered()) {
                    state.value = State.HasInteraction.Answering(poll.poll)
                } else {
                    state.value = State.HasInteraction.Sent(poll.poll)
                }
            }
            is PollEvent.Poll.Ended -> {
                // An ended poll replaces whatever state came before, including a pending Sending,
                // and starts the tally countdown.
                state.value = State.HasInteraction.Tally(poll.poll)
                startAutoCollapse()
            }
        }
    }

    private fun handle(reset: PollEvent.Reset) {
        // A reset that carries a launched poll is replayed through the poll handler, so the widget
        // rebuilds that poll; without one, only the hide action is emitted.
        val poll = reset.launchedPoll
        if (poll != null) {
            handle(poll)
        } else {
            resetStates()
        }
    }

    private fun Interaction.Poll.isAnswered(): Boolean {
        return options.any { it.isSelected }
    }

    /**
     * The option text is looked up by optionIndex, so the index must lie within the poll's
     * options.
     */
    private suspend fun sendPollAnswer(state: State.HasInteraction.Answering, optionIndex: Int) {
        val questionId = state.poll.id
        val selectedOption = state.poll.options[optionIndex].text
        when (sendPollInteractionUseCase(questionId, selectedOption)) {
            is SendPollInteractionUseCase.Result.Success -> {
                /* succeeded for sending answer to server */
                // save the selected index so we can show the picked option in the answered state
                this.state.update { currentState ->
                    when (currentState) {
                        // Because update is inline, these returns leave sendPollAnswer without
                        // writing anything. The state changes only if it is still Sending when the
                        // answer succeeds, so an event that replaced it in the meantime wins.
                        State.NoInteraction -> return
                        is State.HasInteraction.Answering -> return
                        is State.HasInteraction.Sending -> {
                            val poll = state.poll
                            // Rebuilds the options from the Answering snapshot with only the
                            // chosen one selected, so Sent shows the pick even though its mapping
                            // does not use selectedIndex.
                            val selectedOptions = state.poll.options.mapIndexed { index, pollOption ->
                                pollOption.copy(isSelected = index == optionIndex)
                            }
                            State.HasInteraction.Sent(
                                poll = poll.copy(options = selectedOptions),
                                isCollapsed = false,
                                selectedIndex = optionIndex,
                            )
                        }
                        is State.HasInteraction.Sent -> return
                        is State.HasInteraction.Tally -> return
                    }
                }
            }
            is SendPollInteractionUseCase.Result.AlreadyAnswered,
            is SendPollInteractionUseCase.Result.Failed -> resetStates()
        }
    }

    private fun startAutoCollapse() {
        // Cancelling first restarts the countdown, so tapping or expanding a tally gives it a
        // fresh ten seconds.
        collapseJob?.cancel()
        collapseJob = viewModelScope.launch {
            delay(COLLAPSE_DELAY_TIME_MILLIS)
            state.update { state ->
                when (state) {
                    // If the tally was replaced during the wait, the coroutine ends here and
                    // nothing is collapsed or hidden.
                    State.NoInteraction -> return@launch
                    is State.HasInteraction.Answering -> return@launch
                    is State.HasInteraction.Sending -> return@launch
                    is State.HasInteraction.Sent -> return@launch
                    is State.HasInteraction.Tally -> state.copy(isCollapsed = true)
                }
            }
            // For a non-permanent widget the tally is shown expanded at 0 ms, collapsed at 10 000
            // ms and asked to hide at 11 000 ms. A permanent widget's tally stays collapsed.
            if (!isPermanent && state.value is State.HasInteraction.Tally) {
                delay(DISMISS_DELAY_TIME_MILLIS)
                resetStates()
            }
        }
    }

    /**
     * Ignored while an answer is being sent or after it has been sent.
     */
    fun onCollapsedRequested() {
        state.update { state ->
            when (state) {
                State.NoInteraction -> return
                is State.HasInteraction.Answering -> state.copy(isCollapsed = true)
                is State.HasInteraction.Sending -> return
                is State.HasInteraction.Sent -> return
                is State.HasInteraction.Tally -> state.copy(isCollapsed = true)
            }
        }
    }

    fun onExpandRequested() {
        state.update { state ->
            when (state) {
                State.NoInteraction -> return
                is State.HasInteraction.Answering -> state.copy(isCollapsed = false)
                is State.HasInteraction.Sending -> return
                is State.HasInteraction.Sent -> return
                is State.HasInteraction.Tally -> {
                    // Expanding a tally restarts its timer, so it collapses again ten seconds
                    // later.
                    startAutoCollapse()
                    state.copy(isCollapsed = false)
                }
            }
        }
    }

    fun onPollOptionClicked(index: Int) {
        state.update { currentState ->
            when (currentState) {
                State.NoInteraction -> return
                is State.HasInteraction.Sending -> return
                is State.HasInteraction.Sent -> return
                is State.HasInteraction.Tally -> return
                is State.HasInteraction.Answering -> {
                    // The send runs in its own coroutine, and the Sending state below is returned
                    // to update at once, so the UI shows the pick before the request completes.
                    // PollAnswered is emitted after sendPollAnswer returns, using the option text
                    // from the Answering snapshot.
                    viewModelScope.launch {
                        sendPollAnswer(state = currentState, optionIndex = index)
                        _actions.emit(
                            Action.PollAnswered(
                                interactionId = currentState.poll.id,
                                selectedOption = currentState.poll.options[index].text,
                            )
                        )
                    }
                    // Sending clears isCollapsed, so answering from a collapsed poll expands it.
                    State.HasInteraction.Sending(
                        poll = currentState.poll,
                        isCollapsed = false,
                        selectedIndex = index,
                    )
                }
            }
        }
    }

    fun onPromptClicked() {
        state.update { currentState ->
            when (currentState) {
                State.NoInteraction -> return
                is State.HasInteraction.Answering -> {
                    // Tapping the prompt toggles collapse on an open poll.
                    currentState.copy(isCollapsed = currentState.isCollapsed.not())
                }
                is State.HasInteraction.Sending -> return
                is State.HasInteraction.Sent -> return
                is State.HasInteraction.Tally -> {
                    // Toggling a tally also restarts its auto-collapse countdown.
                    startAutoCollapse()
                    currentState.copy(isCollapsed = currentState.isCollapsed.not())
                }
            }
        }
    }

    // Asks the widget to hide the poll; the state itself is left as it is.
    fun resetStates() {
        // Emitting from a coroutine lets callers without a coroutine, such as the timer's callers
        // and the event handlers, request the hide.
        viewModelScope.launch {
            _actions.emit(Action.HidePoll)
        }
    }

    companion object {
        /**
         * Milliseconds a tally stays expanded before it collapses on its own.
         */
        const val COLLAPSE_DELAY_TIME_MILLIS = 10_000L
        /**
         * Further milliseconds after that collapse before a non-permanent tally is asked to hide.
         */
        const val DISMISS_DELAY_TIME_MILLIS = 1_000L
    }
}
