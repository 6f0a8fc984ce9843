/*
 * Runs a poll widget as a small state machine. Poll events from the observe use case set the state
 * to answering, sent or tally, an option click moves it to Sending and sends the answer, and
 * timers collapse and then hide the tally. A private MutableStateFlow of State is the single
 * source of truth, and uiState maps each State to a PollUiState. After each send attempt, actions
 * emits a PollAnswered. Work that finishes later, such as a send result or a timer, re-checks the
 * current state and poll id before it writes, so a newer event is not overwritten.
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

@Suppress("MagicNumber")
internal class PollViewModelV1(
    private val isPermanent: Boolean,
    private val observePollUseCase: ObservePollUseCase,
    private val sendPollInteractionUseCase: SendPollInteractionUseCase
) : ViewModel() {

    /**
     * Holds the one pending collapse and dismiss timer; startAutoCollapse cancels it before
     * launching a new one, so only the latest timer can change the state.
     */
    private var collapseJob: Job? = null

    private val state: MutableStateFlow<State> = MutableStateFlow(State.NoInteraction)

    /**
     * Has no replay and no buffer, so an action emitted while nothing collects actions is lost.
     */
    private val _actions: MutableSharedFlow<Action> = MutableSharedFlow()

    /**
     * Eagerly starts mapping at once in viewModelScope, so uiState follows state even before
     * anyone collects; PollUiState() is only shown until the first mapped value.
     */
    val uiState: StateFlow<PollUiState> =
        state
            .map { it.toPollUiState() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, PollUiState())

    val actions: SharedFlow<Action> = _actions

    init {
        viewModelScope.launch {
            // Collects for the view model's whole lifetime and stops when viewModelScope is
            // cancelled.
            observePollUseCase().collect { event ->
                when (event) {
                    is PollEvent.Poll -> handle(event)
                    is PollEvent.Reset -> handle(event)
                }
            }
        }
    }

    private fun handle(poll: PollEvent.Poll) {
        when (poll) {
            is PollEvent.Poll.Launched -> {
                // A poll that arrives with any option already selected goes straight to Sent and
                // is never offered for answering.
                if (poll.poll.isAnswered().not()) {
                    // Plain assignment replaces any Sending state; a send still in flight then
                    // finds Answering and leaves it alone.
                    state.value = State.HasInteraction.Answering(poll = poll.poll)
                } else {
                    state.value = State.HasInteraction.Sent(poll = poll.poll)
                }
            }
            is PollEvent.Poll.Ended -> {
                state.value = State.HasInteraction.Tally(
                    poll = poll.poll
                )
                // Starts the 5000 ms collapse timer; a newer Ended event restarts it.
                startAutoCollapse()
            }
        }
    }

    private fun handle(reset: PollEvent.Reset) {
        // A reset that carries a launched poll replays it through the poll handler, so an
        // unanswered poll becomes Answering again; a reset with a null launchedPoll clears to
        // NoInteraction.
        reset.launchedPoll
            ?.let { poll -> handle(poll) }
            ?: resetStates()
    }

    private fun Interaction.Poll.isAnswered(): Boolean =
        options.any { it.isSelected }

    private fun resetStates() {
        state.value = State.NoInteraction
    }

    /**
     * On success, only a Sending state of the same poll is promoted to Sent; if a Launched, Ended
     * or Reset event replaced it meanwhile, the result is dropped. AlreadyAnswered or Failed clears
     * the poll entirely unless another poll has replaced it; any other result leaves the state as it is.
     */
    private suspend fun sendPollAnswer(answering: State.HasInteraction.Answering, index: Int) {
        // index must be a valid option position of answering.poll, as given by
        // onPollOptionClicked.
        val answerString = answering.poll.options[index].text
        val result = sendPollInteractionUseCase(answering.poll.id, answerString)
        if (result is SendPollInteractionUseCase.Result.Success) {
            state.update { state ->
                when (state) {
                    is State.NoInteraction,
                    is State.HasInteraction.Answering,
                    is State.HasInteraction.Sent,
                    is State.HasInteraction.Tally -> state
                    is State.HasInteraction.Sending -> if (state.poll.id != answering.poll.id) state else with(answering) {
                        // Rewrites the options so only the clicked one is selected; for example,
                        // index 1 of three options gives false, true, false.
                        State.HasInteraction.Sent(
                            poll = poll.copy(options = poll.options.mapIndexed { i, option ->
                                option.copy(isSelected = i == index)
                            }),
                            selectedIndex = index
                        )
                    }
                }
            }
        } else if (
            result is SendPollInteractionUseCase.Result.AlreadyAnswered ||
            result is SendPollInteractionUseCase.Result.Failed
        ) {
            // A state that already shows a different poll is kept; otherwise the widget is hidden.
            state.update { state ->
                if (state is State.HasInteraction && state.poll.id != answering.poll.id) state else State.NoInteraction
            }
        }
    }

    private fun startAutoCollapse() {
        collapseJob?.cancel()
        collapseJob = viewModelScope.launch {
            // return@launch inside update ends the coroutine with no change and skips the dismiss
            // step if the state has left Tally during the delay.
            delay(COLLAPSE_DELAY_TIME_MILLIS)
            state.update { state ->
                when (state) {
                    is State.NoInteraction,
                    is State.HasInteraction.Answering,
                    is State.HasInteraction.Sending,
                    is State.HasInteraction.Sent -> return@launch
                    is State.HasInteraction.Tally -> state.copy(isCollapsed = true)
                }
            }
            // A permanent poll stays visible collapsed; otherwise it is hidden only if still in
            // Tally after the dismiss delay.
            if (isPermanent.not()) {
                // Without clicks, a non-permanent tally collapses 5000 ms after Ended and
                // disappears 1000 ms later, 6000 ms in all.
                delay(DISMISS_DELAY_TIME_MILLIS)
                state.update { state ->
                    if (state is State.HasInteraction.Tally) State.NoInteraction else state
                }
            }
        }
    }

    fun onExpandRequested() {
        // return exits onExpandRequested from inside the inline update lambda, leaving the state
        // unchanged; expanding does not cancel a pending dismiss.
        state.update { state ->
            when (state) {
                is State.NoInteraction,
                is State.HasInteraction.Answering,
                is State.HasInteraction.Sending,
                is State.HasInteraction.Sent -> return
                is State.HasInteraction.Tally -> state.copy(isCollapsed = false)
            }
        }
    }

    fun onPollOptionClicked(index: Int) {
        state.update { state ->
            when (state) {
                is State.NoInteraction,
                is State.HasInteraction.Sending,
                is State.HasInteraction.Sent,
                is State.HasInteraction.Tally -> return
                is State.HasInteraction.Answering -> {
                    // The coroutine captures this Answering state, while the Sending value
                    // returned below is what the flow holds during the request.
                    viewModelScope.launch {
                        sendPollAnswer(state, index)

                        // Emitted once sendPollAnswer returns, whatever its result, with the text
                        // of the clicked option.
                        _actions.emit(
                            Action.PollAnswered(
                                interactionId = state.poll.id,
                                selectedOption = state.poll.options[index].text
                            )
                        )
                    }
                    // Sending keeps the clicked index, so the UI marks that option selected before
                    // the server answers.
                    State.HasInteraction.Sending(poll = state.poll, selectedIndex = index)
                }
            }
        }
    }

    fun onPromptClicked() {
        state.update { state ->
            when (state) {
                is State.NoInteraction,
                is State.HasInteraction.Answering,
                is State.HasInteraction.Sending,
                is State.HasInteraction.Sent -> return
                is State.HasInteraction.Tally -> {
                    // Each toggle restarts the timer, so an expanded tally collapses again 5000 ms
                    // after the click.
                    startAutoCollapse()
                    state.copy(isCollapsed = !state.isCollapsed)
                }
            }
        }
    }

    sealed interface State {

        sealed interface HasInteraction : State {
            val poll: Interaction.Poll

            data class Answering(
                override val poll: Interaction.Poll
            ) : HasInteraction

            data class Sending(
                override val poll: Interaction.Poll,
                val selectedIndex: Int
            ) : HasInteraction

            /**
             * selectedIndex stays null for a poll launched already answered; the UI mapping reads
             * the options' own isSelected for Sent either way.
             */
            data class Sent(
                override val poll: Interaction.Poll,
                val selectedIndex: Int? = null
            ) : HasInteraction

            data class Tally(
                override val poll: Interaction.Poll,
                val isCollapsed: Boolean = false
            ) : HasInteraction
        }

        object NoInteraction : State

        fun toPollUiState(): PollUiState {
            // A non-null selectedIndex decides selection alone; for example, 2 selects only option
            // 2, while null falls back to each option's isSelected.
            fun Interaction.Poll.toPollOptionUiStates(selectedIndex: Int? = null): List<PollOptionUiState> =
                options.mapIndexed { i, option ->
                    PollOptionUiState(
                        text = option.text,
                        isSelected = selectedIndex?.let { it == i } ?: option.isSelected,
                        tally = option.tally
                    )
                }

            return when (this) {
                is NoInteraction -> PollUiState()
                is HasInteraction.Answering -> {
                    PollUiState(
                        id = poll.id,
                        isVisible = true,
                        prompt = poll.prompt,
                        options = poll.toPollOptionUiStates()
                    )
                }
                is HasInteraction.Sending -> {
                    PollUiState(
                        id = poll.id,
                        isVisible = true,
                        prompt = poll.prompt,
                        options = poll.toPollOptionUiStates(selectedIndex)
                    )
                }
                is HasInteraction.Sent -> {
                    PollUiState(
                        id = poll.id,
                        isVisible = true,
                        prompt = poll.prompt,
                        options = poll.toPollOptionUiStates()
                    )
                }
                is HasInteraction.Tally -> {
                    // Only the tally sets isTally, total and isCollapsed; the other states leave
                    // them at PollUiState defaults.
                    PollUiState(
                        id = poll.id,
                        isVisible = true,
                        isTally = true,
                        prompt = poll.prompt,
                        options = poll.toPollOptionUiStates(),
                        total = poll.total,
                        isCollapsed = isCollapsed
                    )
                }
            }
        }
    }

    /**
     * One-off events for the view layer, emitted through actions and not kept in uiState.
     */
    sealed class Action {
        data class PollAnswered(
            val interactionId: String,
            val selectedOption: String
        ) : Action()
    }

    companion object {
        /**
         * Delay before a tally collapses; DISMISS_DELAY_TIME_MILLIS is the further wait before a
         * non-permanent tally is hidden.
         */
        const val COLLAPSE_DELAY_TIME_MILLIS = 5000L
        const val DISMISS_DELAY_TIME_MILLIS = 1000L
    }
}
