/*
 * Drives a question widget as a state machine fed by pinned-question events, typing, keyboard
 * visibility, touches and the send button. Every transition writes one MutableStateFlow of State,
 * which toQuestionUiState maps into uiState for rendering. One-off commands such as clearing the
 * answer or hiding the keyboard go out separately through uiAction. Sending moves Answering to
 * Sending and calls the send use case in viewModelScope. On success it shows Sent for three
 * seconds before resetting.
 */
package com.zendevia.player.common.widget.question.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Both use cases are invoked only inside coroutines launched in viewModelScope.
 */
class QuestionViewModel(
    private val observeQuestionUseCase: ObserveQuestionUseCase,
    private val sendQuestionAnswerUseCase: SendQuestionAnswerUseCase
) : ViewModel() {

    /**
     * Transitions that depend on the current value mostly go through update or compareAndSet, so a
     * change made between read and write is not silently overwritten.
     */
    private val state = MutableStateFlow<State>(State.NoInteraction)
    /**
     * Eagerly starts mapping at construction, so uiState is current before any UI subscribes. The
     * QuestionUiState() initial value equals what NoInteraction maps to.
     */
    val uiState = state
        .map {
            it.toQuestionUiState()
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            QuestionUiState()
        )

    /**
     * With no replay and no buffer, emit suspends until current collectors take each action, and
     * an action emitted while nothing collects is dropped.
     */
    private val _uiAction = MutableSharedFlow<QuestionUiAction>()
    val uiAction: SharedFlow<QuestionUiAction> by this::_uiAction

    init {
        viewModelScope.launch {
            // Collects for the ViewModel's lifetime, handling events one at a time in arrival
            // order.
            observeQuestionUseCase().collect { event ->
                when (event) {
                    is QuestionEvent.Question -> {
                        handle(event)
                    }

                    is QuestionEvent.Reset -> {
                        handle(event)
                    }
                }
            }
        }
    }

    /**
     * A Pinned question replaces whatever state exists, even mid-answer or mid-send, starting
     * Inactive with an empty answer.
     */
    private fun handle(question: QuestionEvent.Question) {
        when (question) {
            is QuestionEvent.Question.Pinned -> {
                state.value = State.HasInteraction.Inactive(
                    question.question,
                    answer = String()
                )
            }

            is QuestionEvent.Question.UnPinned -> {
                resetStates()
            }
        }
    }

    /**
     * A Reset that carries a pinned question is handled exactly like that question event; without
     * one the widget resets.
     */
    private fun handle(reset: QuestionEvent.Reset) {
        val pinnedQuestion = reset.pinnedQuestion
        if (pinnedQuestion != null) {
            handle(pinnedQuestion)
        } else {
            resetStates()
        }
    }

    /**
     * Besides returning to NoInteraction, asks the UI to clear its text field and then hide the
     * keyboard.
     */
    private fun resetStates() {
        state.value = State.NoInteraction
        sendUiAction(QuestionUiAction.ClearAnswer, QuestionUiAction.HideKeyboard)
    }

    /**
     * The Sending value rebuilt below equals the one onSendClicked stores, because data classes
     * compare by question and answer. That equality is what lets compareAndSet and the value
     * checks tell whether this send is still the current one.
     */
    private suspend fun sendQuestionAnswer(answering: State.HasInteraction.Active.Answering) {
        val result = sendQuestionAnswerUseCase(
            answering.question.id,
            answering.answer
        )

        // On success, the Sent confirmation stays visible for SENT_DELAY_TIME_MILLIS before the
        // widget resets. AlreadyAnswered and Failed reset at once. Any other result leaves the
        // state unchanged, and so does any result once a newly pinned question has replaced this
        // answer's state.
        val sending = State.HasInteraction.Active.Sending(answering.question, answering.answer)
        if (result == SendQuestionAnswerUseCase.Result.Success) {
            val sent = State.HasInteraction.Active.Sent(answering.question, answering.answer)
            if (!state.compareAndSet(sending, sent)) return

            delay(SENT_DELAY_TIME_MILLIS)
            if (state.value == sent) resetStates()
        } else if (result == SendQuestionAnswerUseCase.Result.AlreadyAnswered ||
            result is SendQuestionAnswerUseCase.Result.Failed
        ) {
            if (state.value == sending) resetStates()
        }
    }

    /**
     * Emits all actions in one coroutine so they reach collectors in argument order; the caller
     * returns without waiting for delivery.
     */
    private fun sendUiAction(vararg uiActions: QuestionUiAction) {
        viewModelScope.launch {
            uiActions.forEach { uiAction ->
                _uiAction.emit(uiAction)
            }
        }
    }

    fun onAnswerChanged(answer: String) {
        // Trimming means a whitespace-only entry such as "   " is stored as an empty string, which
        // keeps Send disabled. Edits in NoInteraction, Sending or Sent are ignored.
        val answerTrim = answer.trim()
        state.update { currentState ->
            when (currentState) {
                is State.HasInteraction.Active.Answering -> {
                    currentState.copy(answer = answerTrim)
                }

                is State.HasInteraction.Inactive -> {
                    currentState.copy(answer = answerTrim)
                }

                else -> currentState
            }
        }
    }

    /**
     * Keyboard visibility is what toggles Inactive and Answering: showing it activates answering
     * and hiding it deactivates, with the typed answer carried over both ways. NoInteraction,
     * Sending and Sent ignore it.
     */
    fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        state.update { currentState ->
            when (currentState) {
                is State.HasInteraction.Active.Answering -> {
                    if (!isVisible) {
                        State.HasInteraction.Inactive(
                            currentState.question,
                            currentState.answer
                        )
                    } else {
                        currentState
                    }
                }

                is State.HasInteraction.Inactive -> {
                    if (isVisible) {
                        State.HasInteraction.Active.Answering(
                            currentState.question,
                            currentState.answer
                        )
                    } else {
                        currentState
                    }
                }

                else -> currentState
            }
        }
    }

    /**
     * Only an Answering state can send; in every other state the click does nothing.
     */
    fun onSendClicked() {
        while (true) {
            val currentState = state.value

            when (currentState) {
                is State.NoInteraction,
                is State.HasInteraction.Inactive,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent -> {
                    break
                }

                is State.HasInteraction.Active.Answering -> {
                    viewModelScope.launch {
                        sendQuestionAnswer(currentState)
                    }
                    sendUiAction(QuestionUiAction.HideKeyboard)
                    val newState = State.HasInteraction.Active.Sending(
                        currentState.question,
                        currentState.answer
                    )

                    // compareAndSet fails if the state changed after it was read. The loop then
                    // re-reads and decides again, exiting once the swap succeeds or the state is
                    // no longer Answering.
                    val success = state.compareAndSet(currentState, newState)
                    if (success) {
                        break
                    } else {
                        continue
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the touch took the widget out of Answering: it moves to Inactive with
     * the answer kept and hides the keyboard. Otherwise the state is untouched and false is
     * returned.
     */
    fun onTouched(): Boolean {
        val currentState = state.value
        return when (currentState) {
            is State.NoInteraction,
            is State.HasInteraction.Inactive,
            is State.HasInteraction.Active.Sending,

            is State.HasInteraction.Active.Sent,
            -> false

            is State.HasInteraction.Active.Answering -> {
                state.value = State.HasInteraction.Inactive(
                    currentState.question,
                    currentState.answer
                )
                sendUiAction(QuestionUiAction.HideKeyboard)

                true
            }
        }
    }

    /**
     * Every question state carries the answer, so it survives moves between Inactive, Answering,
     * Sending and Sent; only NoInteraction drops it.
     */
    sealed interface State {
        object NoInteraction : State

        sealed interface HasInteraction : State {
            val question: Interaction.Question
            val answer: String

            data class Inactive(
                override val question: Interaction.Question,
                override val answer: String,
            ) : HasInteraction

            sealed interface Active : HasInteraction {
                data class Answering(
                    override val question: Interaction.Question,
                    override val answer: String
                ) : Active

                data class Sending(
                    override val question: Interaction.Question,
                    override val answer: String
                ) : Active

                data class Sent(
                    override val question: Interaction.Question,
                    override val answer: String
                ) : Active
            }
        }

        /**
         * Only Answering is interactive with Send enabled, and then only for a non-empty answer.
         * Sending keeps Send shown but disabled, and Sent shows the sent confirmation instead.
         * Fields not passed keep QuestionUiState's defaults.
         */
        fun toQuestionUiState(): QuestionUiState {
            return when (this) {
                is NoInteraction -> {
                    QuestionUiState()
                }

                is HasInteraction.Inactive -> {
                    QuestionUiState(
                        isVisible = true,
                        prompt = question.prompt
                    )
                }

                is HasInteraction.Active.Answering -> {
                    QuestionUiState(
                        isVisible = true,
                        isInteractive = true,
                        prompt = question.prompt,
                        willShowSend = true,
                        isSendEnabled = answer.isValidAnswer()
                    )
                }

                is HasInteraction.Active.Sending -> {
                    QuestionUiState(
                        isVisible = true,
                        isInteractive = false,
                        prompt = question.prompt,
                        willShowSend = true,
                        isSendEnabled = false
                    )
                }

                is HasInteraction.Active.Sent -> {
                    QuestionUiState(
                        isVisible = true,
                        isInteractive = false,
                        prompt = question.prompt,
                        isAnswerSentVisible = true
                    )
                }
            }
        }

        private fun String.isValidAnswer(): Boolean {
            return isNotEmpty()
        }
    }

    companion object {
        /**
         * Three seconds; the state check after the delay still prevents this timer from resetting
         * a question pinned during the wait.
         */
        const val SENT_DELAY_TIME_MILLIS = 3000L
    }
}
