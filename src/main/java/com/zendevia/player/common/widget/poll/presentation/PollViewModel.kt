/*
 * Drives a live poll widget by collecting poll events, folding them into a private State (none,
 * answering, sending, sent, tally) and exposing that as a PollUiState StateFlow. User actions
 * change the state through compareAndSet retry loops, so a change made in between by the event
 * collector or another coroutine is not overwritten. Choosing an option starts the send and shows
 * Sending; the send's result then moves the state to Sent or back to NoInteraction. An ended poll
 * shows a tally that collapses after a delay and, unless the poll is permanent, is cleared shortly
 * after.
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * isPermanent only decides whether a collapsed tally stays on screen or is cleared after
 * DISMISS_DELAY_TIME_MILLIS.
 */
internal class PollViewModel(
    private val isPermanent: Boolean,
    private val observePollUseCase: ObservePollUseCase,
    private val sendPollInteractionUseCase: SendPollInteractionUseCase,
) : ViewModel() {

    companion object {
        /**
         * Time a tally stays expanded before it collapses; each prompt click or expand request
         * restarts this full wait.
         */
        const val COLLAPSE_DELAY_TIME_MILLIS = 3_000L
        /**
         * Extra wait after collapsing before a non-permanent tally is cleared, so with no user
         * input it disappears 4,000 ms after the poll ends.
         */
        const val DISMISS_DELAY_TIME_MILLIS = 1_000L
    }

    private val state: MutableStateFlow<State> = MutableStateFlow(State.NoInteraction)
    /**
     * The single pending auto-collapse coroutine; startAutoCollapse cancels and replaces it, so
     * only the latest timer can act.
     */
    private var collapseJob: Job? = null

    /**
     * Eager sharing keeps uiState following state even with no collectors; NoInteraction also maps
     * to PollUiState(), so the initial value matches.
     */
    val uiState: StateFlow<PollUiState> = state
        .map { it.toPollUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PollUiState())

    init {
        // Events write state directly without checks, so a launch, end or reset replaces whatever
        // interaction is in progress.
        viewModelScope.launch {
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
                // A poll counts as answered when any option is already selected; that case becomes
                // Sent with a null selectedIndex.
                if (!poll.poll.isAnswered()) {
                    state.value = State.HasInteraction.Answering(poll.poll)
                } else {
                    state.value = State.HasInteraction.Sent(poll.poll)
                }
            }

            is PollEvent.Poll.Ended -> {
                // An ended poll always starts as an expanded tally, and its collapse timer starts
                // at once.
                state.value = State.HasInteraction.Tally(poll.poll)
                startAutoCollapse()
            }
        }
    }

    private fun handle(reset: PollEvent.Reset) {
        // A reset that carries a launched poll is re-applied through the poll handler; without
        // one, the widget is cleared.
        val poll = reset.launchedPoll
        if (poll != null) {
            handle(poll)
        }
        else {
            resetStates()
        }
    }

    private fun Interaction.Poll.isAnswered(): Boolean {
        // An empty options list counts as unanswered.
        return options.any { it.isSelected }
    }

    private fun resetStates() {
        state.value = State.NoInteraction
    }

    private suspend fun sendPollAnswer(answering: State.HasInteraction.Answering, index: Int) {
        // Sends the chosen option's text, so index must be inside the options list.
        val result = sendPollInteractionUseCase(answering.poll.id, answering.poll.options[index].text)

        if (result is SendPollInteractionUseCase.Result.Success) {
            // A success is applied only while the state is still Sending for the same poll id;
            // after a new launch, a tally or a reset, the result is dropped.
            while (true) {
                val state = state.value
                when (state) {
                    State.NoInteraction -> return
                    is State.HasInteraction.Answering -> return
                    is State.HasInteraction.Sent -> return
                    is State.HasInteraction.Sending -> {
                        if (state.poll.id != answering.poll.id) return
                        // Marks only the chosen option as selected: index 1 of three options gives
                        // false, true, false.
                        val poll = answering.poll.copy(
                            options = answering.poll.options.mapIndexed { optionIndex, option ->
                                option.copy(isSelected = optionIndex == index)
                            }
                        )
                        if (this.state.compareAndSet(state, State.HasInteraction.Sent(poll, index))) {
                            break
                        }
                    }
                    is State.HasInteraction.Tally -> return
                }
            }
        }
        else if (result is SendPollInteractionUseCase.Result.AlreadyAnswered
            || result is SendPollInteractionUseCase.Result.Failed) {
            // Data class equality means this only reverts the exact Sending state this send came
            // from, and it hides the poll; any other result leaves the state unchanged.
            state.compareAndSet(State.HasInteraction.Sending(answering.poll, index), State.NoInteraction)
        }
    }

    private fun startAutoCollapse() {
        collapseJob?.cancel()
        collapseJob = viewModelScope.launch {
            delay(COLLAPSE_DELAY_TIME_MILLIS)
            while (true) {
                // Only a tally collapses; in any other state the timer simply ends.
                when (val state = state.value) {
                    State.NoInteraction -> return@launch
                    is State.HasInteraction.Answering -> return@launch
                    is State.HasInteraction.Sending -> return@launch
                    is State.HasInteraction.Sent -> return@launch
                    is State.HasInteraction.Tally -> {
                        // If another writer changed the tally in between, the loop re-reads the
                        // state and tries again.
                        if (this@PollViewModel.state.compareAndSet(
                                state, state.copy(isCollapsed = true))) {
                            // A permanent poll stays collapsed; otherwise it is dismissed shortly after.
                            if (!isPermanent && this@PollViewModel.state.value is State.HasInteraction.Tally) {
                                delay(DISMISS_DELAY_TIME_MILLIS)
                                // The tally is cleared only if it is still exactly the collapsed
                                // tally; any event or toggle during the wait cancels the
                                // dismissal.
                                if (this@PollViewModel.state.value == state.copy(isCollapsed = true)) break
                            }
                            return@launch
                        }
                    }
                }
            }
            // Reached only after the dismiss delay, and only while the collapsed tally is still
            // shown.
            resetStates()
        }
    }

    fun onExpandRequested() {
        // Only a tally can be expanded. The timer restarts first, so the expanded tally gets
        // another full 3,000 ms.
        while (true) {
            when (val state = state.value) {
                State.NoInteraction -> return
                is State.HasInteraction.Answering -> return
                is State.HasInteraction.Sending -> return
                is State.HasInteraction.Sent -> return
                is State.HasInteraction.Tally -> {
                    startAutoCollapse()
                    if (this.state.compareAndSet(state, state.copy(isCollapsed = false))) {
                        break
                    }
                }
            }
        }
    }

    fun onPollOptionClicked(index: Int) {
        while (true) {
            // Only an Answering state accepts a choice. The launched send later looks for the
            // Sending state that the compareAndSet below sets.
            when (val state = state.value) {
                State.NoInteraction -> return
                is State.HasInteraction.Sending -> return
                is State.HasInteraction.Sent -> return
                is State.HasInteraction.Tally -> return
                is State.HasInteraction.Answering -> {
                    viewModelScope.launch {
                        sendPollAnswer(state, index)
                    }
                    if (this.state.compareAndSet(
                            state, State.HasInteraction.Sending(state.poll, index))) {
                        break
                    }
                }
            }
        }
    }

    fun onPromptClicked() {
        // Toggles collapse on a tally and restarts the timer, so reopening a collapsed tally keeps
        // it open for 3,000 ms.
        while (true) {
            when (val state = state.value) {
                State.NoInteraction -> return
                is State.HasInteraction.Answering -> return
                is State.HasInteraction.Sending -> return
                is State.HasInteraction.Sent -> return
                is State.HasInteraction.Tally -> {
                    startAutoCollapse()
                    if (this.state.compareAndSet(state, state.copy(isCollapsed = !state.isCollapsed))) {
                        break
                    }
                }
            }
        }
    }

    sealed interface State {
        object NoInteraction : State

        sealed interface HasInteraction : State {
            val poll: Interaction.Poll

            data class Answering(override val poll: Interaction.Poll) : HasInteraction
            /**
             * selectedIndex shows the pending choice before the send completes.
             */
            data class Sending(override val poll: Interaction.Poll, val selectedIndex: Int) : HasInteraction
            /**
             * selectedIndex stays null when the poll arrived already answered; the poll's own
             * option flags carry the selection.
             */
            data class Sent(override val poll: Interaction.Poll, val selectedIndex: Int? = null) : HasInteraction
            data class Tally(override val poll: Interaction.Poll, val isCollapsed: Boolean = false) : HasInteraction
        }

        /**
         * A tally drops the prompt and adds total votes; Sent displays the option flags written by
         * sendPollAnswer.
         */
        fun toPollUiState(): PollUiState {
            return when (this) {
                NoInteraction -> PollUiState()
                is HasInteraction.Answering -> PollUiState(
                    isLive = true,
                    prompt = poll.prompt,
                    options = toPollOptionUiStates(poll.options),
                )
                is HasInteraction.Sending -> PollUiState(
                    isLive = true,
                    prompt = poll.prompt,
                    options = toPollOptionUiStates(poll.options, selectedIndex),
                )
                is HasInteraction.Sent -> PollUiState(
                    isLive = true,
                    prompt = poll.prompt,
                    options = toPollOptionUiStates(poll.options),
                )
                is HasInteraction.Tally -> PollUiState(
                    isLive = true,
                    isTally = true,
                    options = toPollOptionUiStates(poll.options),
                    totalVotes = poll.total,
                    isCollapsed = isCollapsed,
                )
            }
        }

        /**
         * A non-null selectedIndex overrides the stored flags: with 2, only option 2 shows as
         * selected, and an out-of-range index selects none.
         */
        private fun toPollOptionUiStates(
            options: List<Interaction.Poll.PollOption>,
            selectedIndex: Int? = null,
        ) = options.mapIndexed { index, option ->
            PollOptionUiState(
                text = option.text,
                isSelected = if (selectedIndex != null) selectedIndex == index else option.isSelected,
                tally = option.tally,
            )
        }
    }
}
