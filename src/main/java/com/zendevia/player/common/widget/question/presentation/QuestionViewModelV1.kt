/*
 * Runs a question widget as a state machine held in one MutableStateFlow. Question events from the
 * observe use case pin or clear a question, and user callbacks move it through inactive,
 * answering, adding-email, sending and sent. Each state is mapped to a QuestionUiState that the
 * view collects through uiState. One-off commands such as clearing inputs, hiding the keyboard or
 * reporting an answer go out through uiAction. A send runs in its own coroutine and checks the
 * current state against the expected Sending or Sent value before changing it, so a pin, unpin or
 * reset that arrives meanwhile wins.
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
import com.zendevia.player.common.widget.question.presentation.QuestionUiAction.ClearAnswer
import com.zendevia.player.common.widget.question.presentation.QuestionUiAction.ClearEmail
import com.zendevia.player.common.widget.question.presentation.QuestionUiAction.HideKeyboard
import com.zendevia.player.common.widget.question.presentation.QuestionViewModelV1.State.HasInteraction
import com.zendevia.player.common.widget.question.presentation.QuestionViewModelV1.State.NoInteraction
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

internal class QuestionViewModelV1(
    private val observeQuestionUseCase: ObserveQuestionUseCase,
    private val sendQuestionAnswerUseCase: SendQuestionAnswerUseCase
) : ViewModel() {
    companion object {
        // How long the widget will show success state and then reset itself
        const val SENT_DELAY_TIME_MILLIS = 3000L
    }

    /**
     * NoInteraction means no question is pinned. Every HasInteraction state carries the question,
     * answer and email, so typed text survives each switch between inactive and active states.
     */
    sealed interface State {
        object NoInteraction : State

        sealed interface HasInteraction : State {
            val question: Interaction.Question
            val answer: String
            val email: String

            /**
             * The question is shown but no input is focused. The answer and email are kept so the
             * user can resume where they stopped.
             */
            data class Inactive(
                override val question: Interaction.Question,
                override val answer: String,
                override val email: String
            ) : HasInteraction

            /**
             * States entered through keyboard focus, a button press or an in-flight send.
             */
            sealed interface Active : HasInteraction {
                override val question: Interaction.Question
                override val answer: String
                override val email: String

                data class Answering(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active

                data class AddingEmail(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active

                /**
                 * These are data classes, so equality is by value. sendQuestionAnswer relies on
                 * this when it rebuilds a Sending from the same fields and compares it with the
                 * stored one.
                 */
                data class Sending(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active

                data class Sent(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active
            }
        }

        /**
         * Derives every visibility and enable flag from the state alone. For example, Answering
         * with isEmailRequired true and answer "" shows Submit disabled and hides Send, while
         * isEmailRequired false shows Send disabled instead.
         */
        fun toQuestionUiState(): QuestionUiState {
            return when (this) {
                // Uses QuestionUiState's defaults, which is also the initialValue of uiState.
                NoInteraction -> QuestionUiState()
                is HasInteraction.Inactive -> QuestionUiState(
                    isVisible = true,
                    isQuestionPromptVisible = true,
                    questionPrompt = question.prompt,
                    isAnswerInputVisible = true
                )
                is HasInteraction.Active.Answering -> QuestionUiState(
                    isVisible = true,
                    isActive = true,
                    isQuestionPromptVisible = true,
                    questionPrompt = question.prompt,
                    isAnswerInputVisible = true,
                    isSubmitVisible = question.isEmailRequired,
                    isSubmitEnable = answer.isValidAnswer(),
                    isSendVisible = !question.isEmailRequired,
                    isSendEnable = answer.isValidAnswer()
                )
                is HasInteraction.Active.AddingEmail -> QuestionUiState(
                    isVisible = true,
                    isActive = true,
                    isEmailPromptVisible = true,
                    isEmailInputVisible = true,
                    isSendVisible = true,
                    isSendEnable = email.isValidEmail()
                )
                is HasInteraction.Active.Sending -> QuestionUiState(
                    isVisible = true,
                    isActive = false,
                    isQuestionPromptVisible = true,
                    questionPrompt = question.prompt,
                    isSendVisible = true,
                    isSendEnable = false
                )
                is HasInteraction.Active.Sent -> QuestionUiState(
                    isVisible = true,
                    isActive = false,
                    isCollapsed = true
                )
            }
        }

        /**
         * Answers are trimmed on input, so whitespace-only text arrives here as "" and stays
         * invalid.
         */
        private fun String.isValidAnswer(): Boolean {
            return isNotEmpty()
        }

        /**
         * Valid only if the email is non-empty and matches Android's EMAIL_ADDRESS pattern.
         */
        private fun String.isValidEmail(): Boolean {
            return isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
        }
    }

    private val state = MutableStateFlow<State>(State.NoInteraction)

    /**
     * Eager sharing keeps the mapping running from construction, whether or not the view has
     * subscribed yet.
     */
    val uiState: StateFlow<QuestionUiState> = state
        .map { it.toQuestionUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = QuestionUiState()
        )

    /**
     * This has no replay, so actions emitted while no collector is subscribed are dropped rather
     * than queued.
     */
    private val _uiAction = MutableSharedFlow<QuestionUiAction>()
    val uiAction: SharedFlow<QuestionUiAction> = _uiAction

    init {
        // Collects for the whole ViewModel lifetime and dispatches each event to the matching
        // handle overload.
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
     * Pinned replaces any current state, including Sending or Sent, with a fresh Inactive that has
     * empty text. This makes a pending send's state check fail, so it leaves the new question
     * alone.
     */
    private fun handle(event: QuestionEvent.Question) {
        when (event) {
            is QuestionEvent.Question.Pinned -> state.value = State.HasInteraction.Inactive(event.question, "", "")
            is QuestionEvent.Question.UnPinned -> resetStates()
        }
    }

    /**
     * A reset that carries a pinned question acts as a re-pin. Without one, it clears the widget.
     */
    private fun handle(event: QuestionEvent.Reset) {
        if (event.pinnedQuestion != null) {
            handle(event.pinnedQuestion)
        } else {
            resetStates()
        }
    }

    /**
     * Sends the answer together with the email. The analytics action is emitted before the use
     * case runs, so it is reported even if the send then fails.
     */
    private suspend fun sendQuestionAnswer(addingEmail: State.HasInteraction.Active.AddingEmail) {
        // Sending analytics event
        sendUiAction(
            QuestionUiAction.NotifyQuestionAnswered(
                QuestionAnswerTracking(
                    interactionId = addingEmail.question.id,
                    answer = addingEmail.answer,
                    isEmailSupplied = true,
                    isEmailRequired = addingEmail.question.isEmailRequired
                )
            )
        )
        // Built from the same three fields that onSendClicked stored, so it equals the current
        // state unless something changed it meanwhile.
        val sending = State.HasInteraction.Active.Sending(addingEmail.question, addingEmail.answer, addingEmail.email)
        when (sendQuestionAnswerUseCase(addingEmail.question.id, addingEmail.answer, addingEmail.email)) {
            SendQuestionAnswerUseCase.Result.Success -> {
                val sent = State.HasInteraction.Active.Sent(addingEmail.question, addingEmail.answer, addingEmail.email)
                // If a pin or reset replaced Sending during the call, the success is ignored and
                // nothing is overwritten.
                if (!state.compareAndSet(sending, sent)) return
                delay(SENT_DELAY_TIME_MILLIS)
                // Resets after the success delay only if the widget is still showing this same
                // Sent state.
                if (state.value == sent) resetStates()
            }
            SendQuestionAnswerUseCase.Result.AlreadyAnswered,
            is SendQuestionAnswerUseCase.Result.Failed -> {
                // Already-answered and failed results are not shown to the user. The widget simply
                // clears, but only if it is still in this Sending state.
                if (state.value == sending) resetStates()
            }
        }
    }

    /**
     * Sends the answer without an email, used when the question does not require one.
     */
    private suspend fun sendQuestionAnswer(answering: State.HasInteraction.Active.Answering) {
        // Sending analytics event
        sendUiAction(
            QuestionUiAction.NotifyQuestionAnswered(
                QuestionAnswerTracking(
                    interactionId = answering.question.id,
                    answer = answering.answer,
                    isEmailRequired = answering.question.isEmailRequired,
                    isEmailSupplied = false
                )
            )
        )
        val sending = State.HasInteraction.Active.Sending(answering.question, answering.answer, answering.email)
        // Passes null instead of the stored email because none was collected in this path.
        when (sendQuestionAnswerUseCase(answering.question.id, answering.answer, null)) {
            SendQuestionAnswerUseCase.Result.Success -> {
                // Sent stores an empty email here, unlike the Sending value above it, which keeps
                // answering.email so that it matches what onSendClicked stored.
                val sent = State.HasInteraction.Active.Sent(answering.question, answering.answer, "")
                if (!state.compareAndSet(sending, sent)) return
                delay(SENT_DELAY_TIME_MILLIS)
                if (state.value == sent) resetStates()
            }
            SendQuestionAnswerUseCase.Result.AlreadyAnswered,
            is SendQuestionAnswerUseCase.Result.Failed -> {
                if (state.value == sending) resetStates()
            }
        }
    }

    /**
     * Clears both the state and the view's inputs. It also hides the keyboard, so no stale text
     * remains for the next question.
     */
    private fun resetStates() {
        state.value = State.NoInteraction
        sendUiAction(ClearAnswer, ClearEmail, HideKeyboard)
    }

    /**
     * One coroutine per call emits its actions in order. Actions from separate calls are launched
     * independently.
     */
    private fun sendUiAction(vararg uiActions: QuestionUiAction) {
        viewModelScope.launch {
            uiActions.forEach { _uiAction.emit(it) }
        }
    }

    /**
     * The return inside the update lambda leaves onAnswerChanged without changing the state. Edits
     * are accepted only in Answering and Inactive.
     */
    fun onAnswerChanged(answer: String) {
        val trimmedAnswer = answer.trim()
        state.update {
            when (it) {
                NoInteraction, is HasInteraction.Active.AddingEmail, is HasInteraction.Active.Sending, is HasInteraction.Active.Sent -> return
                is HasInteraction.Active.Answering -> it.copy(answer = trimmedAnswer)
                is HasInteraction.Inactive -> it.copy(answer = trimmedAnswer)
            }
        }
    }

    /**
     * Email edits are kept only in AddingEmail and Inactive. In every other state, the early
     * return drops them.
     */
    fun onEmailChanged(email: String) {
        val trimmedEmail = email.trim()
        state.update {
            when (it) {
                NoInteraction, is HasInteraction.Active.Answering, is HasInteraction.Active.Sending, is HasInteraction.Active.Sent -> return
                is HasInteraction.Active.AddingEmail -> it.copy(email = trimmedEmail)
                is HasInteraction.Inactive -> it.copy(email = trimmedEmail)
            }
        }
    }

    /**
     * Hiding the keyboard demotes Answering or AddingEmail to Inactive. Showing it always promotes
     * Inactive to Answering, so a user who was adding an email returns to the answer step with
     * both texts kept.
     */
    fun onKeyboardVisibilityChanged(isKeyboardVisible: Boolean) {
        state.update {
            when (it) {
                // Keyboard changes during Sending or Sent must not interrupt the send flow or the
                // success display.
                NoInteraction, is HasInteraction.Active.Sending, is HasInteraction.Active.Sent -> return
                is HasInteraction.Active.Answering -> if (isKeyboardVisible) it else State.HasInteraction.Inactive(it.question, it.answer, it.email)
                is HasInteraction.Active.AddingEmail -> if (isKeyboardVisible) it else State.HasInteraction.Inactive(it.question, it.answer, it.email)
                is HasInteraction.Inactive -> if (isKeyboardVisible) State.HasInteraction.Active.Answering(it.question, it.answer, it.email) else it
            }
        }
    }

    /**
     * Starts a send from either input step and sets Sending so that further clicks fall into the
     * ignored branch.
     */
    fun onSendClicked() {
        state.update {
            when (it) {
                NoInteraction, is HasInteraction.Inactive, is HasInteraction.Active.Sending, is HasInteraction.Active.Sent -> return
                is HasInteraction.Active.Answering -> {
                    // When an email is required, Send is ignored in Answering. The user must go
                    // through Submit and the email step.
                    if (it.question.isEmailRequired) return
                    viewModelScope.launch { sendQuestionAnswer(it) }
                    sendUiAction(HideKeyboard)
                    // This value is what sendQuestionAnswer later compares against, so its fields
                    // must match the ones that function uses.
                    State.HasInteraction.Active.Sending(it.question, it.answer, it.email)
                }
                is HasInteraction.Active.AddingEmail -> {
                    viewModelScope.launch { sendQuestionAnswer(it) }
                    sendUiAction(HideKeyboard)
                    State.HasInteraction.Active.Sending(it.question, it.answer, it.email)
                }
            }
        }
    }

    /**
     * Moves from the answer step to the email step, keeping the answer. No answer check happens
     * here, because the UI's isSubmitEnable covers that.
     */
    fun onSubmitClicked() {
        state.update {
            when (it) {
                NoInteraction, is HasInteraction.Inactive, is HasInteraction.Active.Sending, is HasInteraction.Active.Sent, is HasInteraction.Active.AddingEmail -> return
                is HasInteraction.Active.Answering -> {
                    State.HasInteraction.Active.AddingEmail(it.question, it.answer, it.email)
                }
            }
        }
    }

    /**
     * Returns true only when a tap arrives during Answering or AddingEmail. That tap collapses the
     * widget to Inactive and hides the keyboard, and every other state leaves the touch unhandled.
     */
    fun onTouched(): Boolean {
        state.value.let {
            when (it) {
                NoInteraction, is State.HasInteraction.Inactive, is State.HasInteraction.Active.Sending, is State.HasInteraction.Active.Sent -> return false
                // After tap keyboard will be hidden
                is State.HasInteraction.Active.Answering -> {
                    state.value = State.HasInteraction.Inactive(it.question, it.answer, it.email)
                    sendUiAction(HideKeyboard)
                }
                is State.HasInteraction.Active.AddingEmail -> {
                    state.value = State.HasInteraction.Inactive(it.question, it.answer, it.email)
                    sendUiAction(HideKeyboard)
                }
            }
            return true
        }
    }
}
