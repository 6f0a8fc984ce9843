/*
 * Runs the question overlay shown over a video. Pinned and reset events from
 * observeQuestionUseCase set a private State, and the view callbacks move it through Inactive,
 * Answering, AddingEmail, Error, Sending and Sent. uiState mirrors every State as a
 * QuestionUiStateForVideoV2. Submitting launches a coroutine that waits SENDING_DELAY_TIME_MILLIS,
 * calls sendQuestionAnswerUseCase, and writes Sent or Error only if the state still equals the
 * Sending value it started from. One-off commands such as HideKeyboard, ClearAnswer or
 * NotifyQuestionAnswered go out on uiAction rather than in the state, and resetStates only emits
 * those commands without writing State.
 */
package com.zendevia.player.common.widget.question.presentation

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase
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

internal class QuestionViewModelForVideoV2(
    private val observeQuestionUseCase: ObserveQuestionUseCase,
    private val sendQuestionAnswerUseCase: SendQuestionAnswerUseCase
) : ViewModel() {

    /**
     * Single source of truth for the overlay. It starts as NoInteraction and is replaced with
     * whole immutable data-class values, so the senders can compare them with equals.
     */
    private val state = MutableStateFlow<State>(State.NoInteraction)

    /**
     * Because sharing starts Eagerly, the mapping runs from construction on, without waiting for a
     * collector. The initial value matches what NoInteraction maps to, so the first emission looks
     * the same either way.
     */
    val uiState: StateFlow<QuestionUiStateForVideoV2> = state
        .map { it.toQuestionUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = QuestionUiStateForVideoV2(),
        )

    /**
     * Has no replay and no buffer. An emit suspends until the current collectors take it, and an
     * action emitted while nothing collects is dropped rather than kept for a later collector.
     */
    private val _uiAction = MutableSharedFlow<QuestionUiAction>()
    val uiAction: SharedFlow<QuestionUiAction> = _uiAction

    init {
        // Collects question events for the whole life of the ViewModel and sends each one to the
        // handle overload for its type.
        viewModelScope.launch {
            observeQuestionUseCase()
                .collect { event ->
                    when (event) {
                        is QuestionEvent.Question -> handle(event)
                        is QuestionEvent.Reset -> handle(event)
                    }
                }
        }
    }

    /**
     * A Pinned event always builds a fresh Inactive state with empty answer and email, replacing
     * whatever was there, even Sending or Sent. That replacement is what makes an in-flight send's
     * compareAndSet fail.
     */
    private fun handle(questionEvent: QuestionEvent.Question) {
        when (questionEvent) {
            is QuestionEvent.Question.Pinned -> {
                state.value = State.HasInteraction.Inactive(
                    question = questionEvent.question,
                    answer = "",
                    email = "",
                )
            }
            is QuestionEvent.Question.UnPinned -> {
                resetStates()
            }
        }
    }

    /**
     * A reset that carries a pinned question is handled like that question event; without one,
     * only the reset actions are emitted.
     */
    private fun handle(reset: QuestionEvent.Reset) {
        reset.pinnedQuestion?.let { handle(it) } ?: resetStates()
    }

    @Suppress("MissingWhenCases")
    fun onAnswerChanged(answer: String) {
        // Trimming here means the state never holds surrounding whitespace, for example "  yes "
        // is stored as "yes".
        val trimmedAnswer = answer.trim()

        state.update {
            // Only Inactive and Answering take the new text. Every other state returns itself
            // unchanged, so typing during AddingEmail, Sending, Sent or Error does not alter the
            // stored answer.
            when (it) {
                is State.HasInteraction.Inactive -> {
                    it.copy(answer = trimmedAnswer)
                }

                is State.HasInteraction.Active.Answering -> {
                    it.copy(answer = trimmedAnswer)
                }

                State.NoInteraction,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.AddingEmail,
                is State.HasInteraction.Active.Error -> it
            }
        }
    }

    @Suppress("MissingWhenCases")
    fun onSubmitClicked() {
        state.update {
            // Each click advances one step. Inactive only becomes Answering, so from Inactive it
            // takes a second click to reach sending. From Answering it goes to AddingEmail when
            // the question needs an email and to Sending otherwise. From AddingEmail it goes to
            // Sending or Error.
            when (it) {
                is State.HasInteraction.Inactive -> {
                    State.HasInteraction.Active.Answering(it.question, it.answer, it.email)
                }

                is State.HasInteraction.Active.Answering -> {
                    if (it.question.isEmailRequired) {
                        State.HasInteraction.Active.AddingEmail(
                            question = it.question,
                            answer = it.answer,
                            email = it.email
                        )
                    } else {
                        // The send runs in its own coroutine after the delay. Meanwhile the update
                        // returns Sending at once, so the view shows the sending state for at
                        // least SENDING_DELAY_TIME_MILLIS before the request starts.
                        viewModelScope.launch {
                            delay(SENDING_DELAY_TIME_MILLIS)
                            sendQuestionAnswer(it)
                        }
                        sendUiAction(
                            QuestionUiAction.HideKeyboard,
                        )
                        State.HasInteraction.Active.Sending(
                            question = it.question,
                            answer = it.answer,
                            email = it.email,
                        )
                    }
                }

                is State.HasInteraction.Active.AddingEmail -> {
                    // Validates the trimmed email with Android's Patterns.EMAIL_ADDRESS. A
                    // non-matching address produces an Error flagged INVALID_EMAIL, and
                    // onEmailChanged leaves that Error on the next edit.
                    if (!Patterns.EMAIL_ADDRESS.matcher(it.email).matches()) {
                        State.HasInteraction.Active.Error(
                            question = it.question,
                            answer = it.answer,
                            email = it.email,
                            isError = true,
                            errorType = QuestionUiStateForVideoV2.ErrorType.INVALID_EMAIL,
                        )
                    } else {
                        viewModelScope.launch {
                            delay(SENDING_DELAY_TIME_MILLIS)
                            sendQuestionAnswer(it)
                        }
                        sendUiAction(
                            QuestionUiAction.HideKeyboard,
                        )
                        State.HasInteraction.Active.Sending(
                            question = it.question,
                            answer = it.answer,
                            email = it.email,
                        )
                    }
                }

                // Clicks in these states are ignored: nothing is sent twice while Sending or Sent,
                // and an Error must first be left by editing the email.
                State.NoInteraction,
                is State.HasInteraction.Active.Error,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent -> it
            }
        }
    }

    fun onEmailChanged(email: String) {
        val trimmedEmail = email.trim()

        state.update {
            // Inactive and AddingEmail store the trimmed email. Answering ignores email edits, so
            // an email typed before submit is only kept if it came in while Inactive.
            when (it) {
                is State.HasInteraction.Inactive -> {
                    it.copy(email = trimmedEmail)
                }

                is State.HasInteraction.Active.AddingEmail -> {
                    it.copy(email = trimmedEmail)
                }

                is State.HasInteraction.Active.Error -> {
                    // The first edit after an error leaves the error state and keeps the new email
                    if (it.isError) {
                        State.HasInteraction.Active.AddingEmail(
                            question = it.question,
                            answer = it.answer,
                            email = trimmedEmail,
                        )
                    } else {
                        it.copy(
                            answer = trimmedEmail,
                        )
                    }
                }

                State.NoInteraction,
                is State.HasInteraction.Active.Answering,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent -> it
            }
        }
    }

    fun onKeyboardVisibilityChanged(isKeyboardVisible: Boolean) {
        state.update {
            // Showing the keyboard over an Inactive question activates it as Answering and keeps
            // its answer and email. Hiding the keyboard never turns any state back to Inactive.
            when (it) {
                is State.HasInteraction.Inactive -> {
                    if (isKeyboardVisible) {
                        State.HasInteraction.Active.Answering(
                            question = it.question,
                            answer = it.answer,
                            email = it.email,
                        )
                    } else {
                        it
                    }
                }

                is State.HasInteraction.Active.AddingEmail -> {
                    it
                }

                State.NoInteraction,
                is State.HasInteraction.Active.Answering,
                is State.HasInteraction.Active.Error,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent -> it
            }
        }
    }

    @Suppress("MissingWhenCases")
    fun onTouched(isKeyboardOpen: Boolean): Boolean {
        // Returns true, after asking the view to hide the keyboard, only in the three editing
        // states Answering, AddingEmail and Error with the keyboard open. Every other state or a
        // closed keyboard returns false and emits nothing.
        when (state.value) {
            State.NoInteraction -> {
                // Not handled
            }

            is State.HasInteraction.Inactive -> {
                // Not handled
            }

            is State.HasInteraction.Active.Answering -> {
                if (isKeyboardOpen) {
                    sendUiAction(
                        QuestionUiAction.HideKeyboard,
                    )
                    return true
                }
            }

            is State.HasInteraction.Active.AddingEmail -> {
                if (isKeyboardOpen) {
                    sendUiAction(
                        QuestionUiAction.HideKeyboard,
                    )
                    return true
                }
            }

            is State.HasInteraction.Active.Error -> {
                if (isKeyboardOpen) {
                    sendUiAction(
                        QuestionUiAction.HideKeyboard,
                    )
                    return true
                }
            }

            is State.HasInteraction.Active.Sending -> {
                // Not handled
            }

            is State.HasInteraction.Active.Sent -> {
                // Not handled
            }
        }
        return false
    }

    /**
     * Emits the clear-and-hide actions without changing State, so the view is expected to act on
     * them.
     */
    fun onCloseQuestionClicked() {
        resetStates()
    }

    @Suppress("MissingWhenCases")
    private suspend fun sendQuestionAnswer(answering: State.HasInteraction.Active.Answering) {
        // Example: submit at t=0 shows Sending, and the request starts at t=1 000 ms. On Success,
        // Sent shows for 3 000 ms after the response, then reset actions are emitted. Once a newly
        // pinned question has replaced this answer's state, the outcome leaves it as it is.
        val sending = State.HasInteraction.Active.Sending(answering.question, answering.answer, answering.email)
        // This path never sends an email: it passes null, and the tracking payload reports
        // isEmailSupplied false.
        when (sendQuestionAnswerUseCase(answering.question.id, answering.answer, email = null)) {
            SendQuestionAnswerUseCase.Result.Success -> {
                sendUiAction(
                    QuestionUiAction.NotifyQuestionAnswered(
                        payload = QuestionAnswerTracking(
                            interactionId = answering.question.id,
                            answer = answering.answer,
                            isEmailRequired = answering.question.isEmailRequired,
                            isEmailSupplied = false,
                        )
                    )
                )
                val sent = State.HasInteraction.Active.Sent(
                    question = answering.question,
                    answer = answering.answer,
                    email = "",
                )
                // The comparison is by data-class equality with a Sending rebuilt from the same
                // three fields that onSubmitClicked used, so it succeeds only while nothing has
                // replaced that state.
                if (!state.compareAndSet(sending, sent)) return
                delay(SENT_DELAY_TIME_MILLIS)
                // Reset actions go out only if Sent is still current after the wait, so a question
                // pinned meanwhile is not cleared.
                if (state.value == sent) resetStates()
            }

            is SendQuestionAnswerUseCase.Result.AlreadyAnswered -> {
                // Shows ALREADY_ANSWERED only if the state is still this Sending; otherwise the
                // result is discarded.
                state.compareAndSet(sending, State.HasInteraction.Active.Error(
                    question = answering.question,
                    answer = answering.answer,
                    email = "",
                    isError = true,
                    errorType = QuestionUiStateForVideoV2.ErrorType.ALREADY_ANSWERED,
                ))
            }

            is SendQuestionAnswerUseCase.Result.Failed -> {
                // A failure emits the reset actions only while this Sending is current. No error
                // is shown for it.
                if (state.value == sending) resetStates()
            }
        }
    }

    @Suppress("MissingWhenCases")
    private suspend fun sendQuestionAnswer(addingEmail: State.HasInteraction.Active.AddingEmail) {
        // Same flow as the other overload, but it sends the collected email, and the tracking
        // payload and the Sent state carry that email.
        val sending = State.HasInteraction.Active.Sending(addingEmail.question, addingEmail.answer, addingEmail.email)
        when (sendQuestionAnswerUseCase(addingEmail.question.id, addingEmail.answer, addingEmail.email)) {
            SendQuestionAnswerUseCase.Result.Success -> {
                sendUiAction(
                    QuestionUiAction.NotifyQuestionAnswered(
                        payload = QuestionAnswerTracking(
                            interactionId = addingEmail.question.id,
                            answer = addingEmail.answer,
                            isEmailRequired = addingEmail.question.isEmailRequired,
                            isEmailSupplied = true,
                        )
                    )
                )
                val sent = State.HasInteraction.Active.Sent(
                    question = addingEmail.question,
                    answer = addingEmail.answer,
                    email = addingEmail.email,
                )
                // The blank line aside, this matches the other overload: a Sending that was
                // replaced means the success leaves State untouched and schedules no reset.
                if (!state.compareAndSet(sending, sent)) return

                delay(SENT_DELAY_TIME_MILLIS)
                if (state.value == sent) resetStates()
            }

            is SendQuestionAnswerUseCase.Result.AlreadyAnswered -> {
                state.compareAndSet(sending, State.HasInteraction.Active.Error(
                    question = addingEmail.question,
                    answer = addingEmail.answer,
                    email = addingEmail.email,
                    isError = true,
                    errorType = QuestionUiStateForVideoV2.ErrorType.ALREADY_ANSWERED,
                ))
            }

            is SendQuestionAnswerUseCase.Result.Failed -> {
                if (state.value == sending) resetStates()
            }
        }
    }

    private fun resetStates() {
        // The four actions are emitted in this order from one coroutine. The State value itself
        // stays as it was.
        sendUiAction(
            QuestionUiAction.ClearAnswer,
            QuestionUiAction.ClearEmail,
            QuestionUiAction.HideKeyboard,
            QuestionUiAction.HideQuestion,
        )
    }

    /**
     * Each call launches its own coroutine, so the actions within one call keep their order, and
     * emitting never blocks the caller even while a collector is slow.
     */
    private fun sendUiAction(vararg uiActions: QuestionUiAction) {
        viewModelScope.launch {
            for (action in uiActions) {
                _uiAction.emit(action)
            }
        }
    }

    /**
     * Models the overlay as a closed hierarchy, so every when over it must name each case.
     */
    sealed interface State {

        object NoInteraction : State

        /**
         * Every state with a question carries its answer and email text, so each transition can
         * copy them forward.
         */
        sealed interface HasInteraction : State {

            val question: Interaction.Question

            val answer: String

            val email: String

            data class Inactive(
                override val question: Interaction.Question,
                override val answer: String,
                override val email: String,
            ) : HasInteraction

            sealed interface Active : HasInteraction {

                data class Answering(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String,
                ) : Active

                data class AddingEmail(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String,
                ) : Active

                data class Sending(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String,
                ) : Active

                data class Sent(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String,
                ) : Active

                /**
                 * The defaults are isError false and NONE, but every Error this class builds sets
                 * isError true with a specific errorType.
                 */
                data class Error(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String,
                    val isError: Boolean = false,
                    val errorType: QuestionUiStateForVideoV2.ErrorType = QuestionUiStateForVideoV2.ErrorType.NONE
                ) : Active
            }
        }

        @Suppress("MissingWhenCases")
        fun toQuestionUiState() = when (this) {
            NoInteraction -> QuestionUiStateForVideoV2()
            is HasInteraction.Inactive -> QuestionUiStateForVideoV2(
                isVisible = true,
                questionPrompt = question.prompt,
                hasEmailRequire = question.isEmailRequired,
            )

            is HasInteraction.Active.Answering -> QuestionUiStateForVideoV2(
                isVisible = true,
                isActive = true,
                answer = answer,
                questionPrompt = question.prompt,
                hasEmailRequire = question.isEmailRequired,
                isAnswering = true,
            )

            is HasInteraction.Active.AddingEmail -> QuestionUiStateForVideoV2(
                isVisible = true,
                isActive = true,
                email = email,
                isAddingEmail = true,
            )

            is HasInteraction.Active.Sending -> QuestionUiStateForVideoV2(
                isVisible = true,
                isActive = true,
                email = email,
                questionPrompt = question.prompt,
                hasEmailRequire = question.isEmailRequired,
                isSending = true,
            )

            is HasInteraction.Active.Sent -> QuestionUiStateForVideoV2(
                isVisible = true,
                isActive = true,
                email = email,
                questionPrompt = question.prompt,
                hasEmailRequire = question.isEmailRequired,
                isSent = true,
            )

            is HasInteraction.Active.Error -> QuestionUiStateForVideoV2(
                isVisible = true,
                isActive = true,
                isError = true,
                errorType = errorType,
            )
        }
    }

    companion object {

        /**
         * Wait after a submit before the request starts, while Sending is shown.
         */
        const val SENDING_DELAY_TIME_MILLIS = 1_000L
        /**
         * How long Sent stays shown after a successful response before the reset actions are
         * emitted.
         */
        const val SENT_DELAY_TIME_MILLIS = 3_000L
    }
}
