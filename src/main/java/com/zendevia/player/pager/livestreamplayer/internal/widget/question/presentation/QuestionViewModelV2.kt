/*
 * Drives the livestream question widget as a state machine. One MutableStateFlow of State records
 * where the viewer is: nothing shown, collapsed, expanded, typing an answer, typing an email,
 * sending, or sent. Every UI callback reads or updates that state, and uiState maps each State to
 * a QuestionUiState for rendering. Question events from ObserveQuestionUseCase pin a question or
 * reset the widget. One-shot effects such as clearing inputs, hiding the keyboard and analytics
 * reach the view as QuestionUiAction values on uiAction. A send first offers the answer to the
 * host's interaction listener, then runs SendQuestionAnswerUseCase in a coroutine that times
 * Sending to Sent to NoInteraction.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent.Question
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent.Reset
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase.Result
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase.Result.AlreadyAnswered
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase.Result.Failed
import com.zendevia.player.common.widget.question.presentation.QuestionUiAction
import com.zendevia.player.common.widget.question.presentation.QuestionUiState
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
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
 * videoInfo and livestreamImpl are used only to call the host listener's
 * onUserSubmitAnswerToQuestion. The two use cases supply question events and perform the actual
 * send.
 */
internal class QuestionViewModelV2(
    private val videoInfo: VideoInfo,
    private val observeQuestionUseCase: ObserveQuestionUseCase,
    private val sendQuestionAnswerUseCase: SendQuestionAnswerUseCase,
    private val livestreamImpl: LivestreamImpl
) : ViewModel() {

    /**
     * Every HasInteraction variant carries the same three fields, so each transition can copy them
     * across. sendQuestionAnswer's compareAndSet relies on data class equality over those fields.
     */
    sealed interface State {

        /**
         * A pure mapping that uiState reruns on every state change. Fields not named keep their
         * QuestionUiState defaults, so NoInteraction yields the default-constructed state.
         */
        fun toQuestionUiState(): QuestionUiState = when (this) {
            NoInteraction -> QuestionUiState()

            is HasInteraction.Inactive.Collapse -> QuestionUiState(
                isVisible = true,
                isQuestionPromptVisible = true,
                questionPrompt = question.prompt,
                isAnswerInputVisible = true,
                isCollapsed = true
            )

            is HasInteraction.Inactive.ExpandWithoutKeyboard, is HasInteraction.Inactive.Expand -> QuestionUiState(
                isVisible = true,
                isQuestionPromptVisible = true,
                questionPrompt = question.prompt,
                isAnswerInputVisible = true,
                isSubmitVisible = question.isEmailRequired,
                isSendVisible = !question.isEmailRequired,
                hasEmail = question.isEmailRequired
            )

            // A question that asks for an email shows submit, which leads to the email step;
            // otherwise send.
            is HasInteraction.Active.Answering -> QuestionUiState(
                isVisible = true,
                isActive = true,
                isQuestionPromptVisible = true,
                questionPrompt = question.prompt,
                isAnswerInputVisible = true,
                isSubmitVisible = question.isEmailRequired,
                isSubmitEnable = answer.isValidAnswer(),
                isSendVisible = !question.isEmailRequired,
                isSendEnable = answer.isValidAnswer(),
                isKeyboardOpen = true,
                hasEmail = question.isEmailRequired
            )

            is HasInteraction.Active.AddingEmail -> QuestionUiState(
                isVisible = true,
                isActive = true,
                isEmailPromptVisible = true,
                isEmailInputVisible = true,
                isSendVisible = true,
                isSendEnable = email.isValidEmail(),
                isKeyboardOpen = true,
                hasEmail = true
            )

            is HasInteraction.Active.Sending -> QuestionUiState(
                isVisible = true,
                isQuestionPromptVisible = !question.isEmailRequired,
                questionPrompt = question.prompt,
                isSendVisible = true,
                hasEmail = question.isEmailRequired,
                isSending = true
            )

            is HasInteraction.Active.Sent -> QuestionUiState(
                isVisible = true,
                isQuestionPromptVisible = !question.isEmailRequired,
                questionPrompt = question.prompt,
                hasEmail = question.isEmailRequired,
                isSent = true
            )
        }

        /**
         * onAnswerChanged trims before storing, so whitespace-only input such as "   " is held as
         * "" and leaves both send and submit disabled.
         */
        private fun String.isValidAnswer(): Boolean {
            return isNotEmpty()
        }

        /**
         * Empty text fails before the Android email pattern is checked. The result only drives
         * isSendEnable in AddingEmail.
         */
        private fun String.isValidEmail(): Boolean {
            return isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
        }

        /**
         * Initial and post-reset state. Only question events move out of it; every callback
         * returns it unchanged, and onTouched reports false for it.
         */
        object NoInteraction : State

        /**
         * The question is copied unchanged through every transition. It is replaced only when a
         * Pinned event arrives, and dropped only when resetStates runs.
         */
        sealed interface HasInteraction : State {

            val question: Interaction.Question
            /**
             * Trimmed text. Every transition into Collapse or Expand, and each pinned question,
             * sets it back to "".
             */
            val answer: String
            val email: String

            /**
             * The viewer is typing or a send is in flight. Answering and AddingEmail assume the
             * keyboard is open: hiding it, touching, or collapsing sends them back to Collapse
             * with the text discarded.
             */
            sealed interface Active : HasInteraction {

                /**
                 * Entered from Expand or ExpandWithoutKeyboard when the keyboard appears, carrying
                 * over whatever answer and email those states already held.
                 */
                data class Answering(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active

                /**
                 * Second step for questions with isEmailRequired, reached from Answering through
                 * onSubmitClicked. Only email edits are accepted here, and onSendClicked sends
                 * with the email.
                 */
                data class AddingEmail(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active

                /**
                 * Set synchronously in the same update that launches sendQuestionAnswer. The
                 * coroutine later rebuilds an equal instance to check that nothing replaced it
                 * during the network call.
                 */
                data class Sending(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active

                /**
                 * Confirmation after a successful send. If it is still current after
                 * SENT_DELAY_TIME_MILLIS, resetStates clears it.
                 */
                data class Sent(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active
            }

            /**
             * The question is visible but no text entry is active.
             */
            sealed interface Inactive : HasInteraction {

                /**
                 * Minimised question. Apart from a new pinned question or a reset, only
                 * onExpandQuestion leaves it, moving to Expand. Answer and email edits are still
                 * stored here.
                 */
                data class Collapse(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Inactive

                /**
                 * The state every newly pinned question opens in. Answer edits are ignored here.
                 * Showing the keyboard moves to Answering and emits InputTimeout.
                 */
                data class ExpandWithoutKeyboard(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Inactive

                /**
                 * Reached only by expanding a Collapse. It renders like ExpandWithoutKeyboard, but
                 * onAnswerChanged stores answer text here.
                 */
                data class Expand(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Inactive
            }
        }
    }

    companion object {

        /**
         * Used only on the answer-only path, as the wait between a successful use-case call and
         * showing Sent. Example: success at t gives Sent at t+2000 ms and NoInteraction at t+4500
         * ms.
         */
        const val SENDING_DELAY_TIME_MILLIS = 2000L
        /**
         * How long Sent stays before the reset. The email path skips the sending delay, so success
         * at t gives NoInteraction at t+2500 ms.
         */
        const val SENT_DELAY_TIME_MILLIS = 2500L
    }

    /**
     * Single source of truth. Callbacks change it both through update {} and by direct assignment,
     * and so does the event collector.
     */
    private val state = MutableStateFlow<State>(State.NoInteraction)
    /**
     * Eagerly starts the mapping at construction, so value is current even with no collector. The
     * initial value equals what NoInteraction maps to.
     */
    val uiState: StateFlow<QuestionUiState> = state
        .map { it.toQuestionUiState() }.stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = QuestionUiState())

    /**
     * With no replay and no buffer, actions emitted while nothing collects are dropped. emit
     * suspends until every current collector has received the value.
     */
    private val _uiAction = MutableSharedFlow<QuestionUiAction>()
    val uiAction: SharedFlow<QuestionUiAction> = _uiAction

    init {
        // The collector lives as long as viewModelScope and handles events one at a time, in
        // arrival order.
        viewModelScope.launch {
            // The two branches pick different handle overloads by static type; Reset may itself
            // hold a pinned question to apply.
            observeQuestionUseCase().collect { question ->
                when (question) {
                    is QuestionEvent.Question -> handle(question)
                    is QuestionEvent.Reset -> handle(question)
                }
            }
        }
    }

    /**
     * Returns true only when the touch moved an expanded or typing state to Collapse. It returns
     * false, changing nothing, in NoInteraction, Collapse, Sending and Sent.
     */
    fun onTouched(): Boolean {
        when (val uiState = state.value) {
            State.NoInteraction, is State.HasInteraction.Inactive.Collapse,
            is State.HasInteraction.Active.Sending, is State.HasInteraction.Active.Sent -> {
                // do nothing here
                return false
            }

            is State.HasInteraction.Active.Answering -> {
                // Only the Active branches send HideKeyboard; the Expand branches below clear text
                // without it.
                sendUiAction(QuestionUiAction.HideKeyboard)
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                state.value = State.HasInteraction.Inactive.Collapse(
                    question = uiState.question,
                    answer = "",
                    email = ""
                )
                return true
            }

            is State.HasInteraction.Inactive.ExpandWithoutKeyboard -> {
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                state.value = State.HasInteraction.Inactive.Collapse(
                    question = uiState.question,
                    answer = "",
                    email = ""
                )
                return true
            }

            is State.HasInteraction.Inactive.Expand -> {
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                state.value = State.HasInteraction.Inactive.Collapse(
                    question = uiState.question,
                    answer = "",
                    email = ""
                )
                return true
            }

            is State.HasInteraction.Active.AddingEmail -> {
                state.value = State.HasInteraction.Inactive.Collapse(
                    question = uiState.question,
                    answer = "",
                    email = ""
                )
                sendUiAction(QuestionUiAction.HideKeyboard)
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                return true
            }
        }
    }

    /**
     * Keyboard visibility moves the widget between Active and Inactive. Hiding it from Answering
     * or AddingEmail collapses and discards the text. Showing it from Expand or
     * ExpandWithoutKeyboard enters Answering and keeps the text held.
     */
    fun onKeyboardVisibilityChanged(isKeyboardVisible: Boolean) {
        state.update { uiState ->
            when (uiState) {
                State.NoInteraction, is State.HasInteraction.Active.Sending, is State.HasInteraction.Active.Sent,
                    -> uiState

                is State.HasInteraction.Inactive.Collapse -> uiState
                is State.HasInteraction.Active.Answering -> {
                    // A hidden keyboard here means the viewer left text entry, so the answer and
                    // email are cleared on both the view and the state.
                    if (!isKeyboardVisible) {
                        sendUiAction(QuestionUiAction.ClearAnswer)
                        sendUiAction(QuestionUiAction.ClearEmail)
                        State.HasInteraction.Inactive.Collapse(
                            question = uiState.question,
                            answer = "",
                            email = ""
                        )
                    } else {
                        uiState
                    }
                }

                is State.HasInteraction.Active.AddingEmail -> {
                    if (!isKeyboardVisible) {
                        sendUiAction(QuestionUiAction.ClearAnswer)
                        sendUiAction(QuestionUiAction.ClearEmail)
                        State.HasInteraction.Inactive.Collapse(
                            question = uiState.question,
                            answer = "",
                            email = ""
                        )
                    } else {
                        uiState
                    }
                }

                is State.HasInteraction.Inactive.ExpandWithoutKeyboard -> {
                    if (isKeyboardVisible) {
                        // InputTimeout is emitted as the widget switches into typing; the stored
                        // answer and email carry into Answering.
                        sendUiAction(QuestionUiAction.InputTimeout)
                        State.HasInteraction.Active.Answering(
                            question = uiState.question,
                            answer = uiState.answer,
                            email = uiState.email
                        )
                    } else {
                        uiState
                    }
                }

                is State.HasInteraction.Inactive.Expand -> {
                    if (isKeyboardVisible) {
                        sendUiAction(QuestionUiAction.InputTimeout)
                        State.HasInteraction.Active.Answering(
                            question = uiState.question,
                            answer = uiState.answer,
                            email = uiState.email
                        )
                    } else {
                        uiState
                    }
                }
            }
        }
    }

    /**
     * Trims before storing: "  yes " becomes "yes". Only Answering, Collapse and Expand keep the
     * text; in ExpandWithoutKeyboard and AddingEmail answer edits are dropped.
     */
    fun onAnswerChanged(answer: String) {
        val trimmedAnswer = answer.trim()
        state.update { uiState ->
            when (uiState) {
                is State.NoInteraction, is State.HasInteraction.Active.Sending, is State.HasInteraction.Active.Sent,
                    is State.HasInteraction.Active.AddingEmail, is State.HasInteraction.Inactive.ExpandWithoutKeyboard,
                    -> uiState

                is State.HasInteraction.Active.Answering -> {
                    uiState.copy(answer = trimmedAnswer)
                }

                is State.HasInteraction.Inactive.Collapse -> {
                    uiState.copy(answer = trimmedAnswer)
                }

                is State.HasInteraction.Inactive.Expand -> {
                    uiState.copy(answer = trimmedAnswer)
                }
            }
        }
    }

    /**
     * Kept in Collapse, Expand, ExpandWithoutKeyboard and AddingEmail, and ignored in Answering.
     * Each of those paths clears the email before AddingEmail is reached, so what the send uses is
     * typed in AddingEmail.
     */
    fun onEmailChanged(email: String) {
        val trimmedEmail = email.trim()
        state.update { uiState ->
            when (uiState) {
                State.NoInteraction, is State.HasInteraction.Active.Sending, is State.HasInteraction.Active.Sent,
                    is State.HasInteraction.Active.Answering,
                    -> uiState

                is State.HasInteraction.Inactive.Collapse -> {
                    uiState.copy(email = trimmedEmail)
                }

                is State.HasInteraction.Inactive.Expand -> {
                    uiState.copy(email = trimmedEmail)
                }

                is State.HasInteraction.Active.AddingEmail -> {
                    uiState.copy(email = trimmedEmail)
                }

                is State.HasInteraction.Inactive.ExpandWithoutKeyboard -> {
                    uiState.copy(email = trimmedEmail)
                }
            }
        }
    }

    /**
     * Answering sends from here only when no email is required; AddingEmail always sends from
     * here. Every other state ignores the click.
     */
    fun onSendClicked() {
        state.update { uiState ->
            when (uiState) {
                State.NoInteraction,
                is State.HasInteraction.Inactive.Collapse,
                is State.HasInteraction.Inactive.Expand,
                is State.HasInteraction.Inactive.ExpandWithoutKeyboard,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                    -> {
                    // do nothing here
                    uiState
                }

                is State.HasInteraction.Active.Answering -> {
                    if (uiState.question.isEmailRequired) {
                        uiState // cannot be sent without email
                    } else {
                        // With no listener set, the safe call yields null, which counts as not
                        // handled just like false; only true skips the built-in send.
                        val customLaunchResult = livestreamImpl.interactionListener?.onUserSubmitAnswerToQuestion(
                            videoInfo = videoInfo,
                            questionInteraction = Livestream.QuestionInteraction(
                                prompt = uiState.question.prompt
                            )
                        )

                        if (customLaunchResult == true) {
                            // do nothing because interaction will be handled by a host
                            uiState
                        } else {
                            // The coroutine receives the Answering snapshot, so the no-email
                            // overload runs and sends email = null. The Sending returned in this
                            // same update is what that coroutine later compares against.
                            viewModelScope.launch {
                                sendQuestionAnswer(uiState)
                            }
                            sendUiAction(QuestionUiAction.HideKeyboard)
                            State.HasInteraction.Active.Sending(
                                question = uiState.question,
                                answer = uiState.answer,
                                email = uiState.email
                            )
                        }
                    }
                }

                is State.HasInteraction.Active.AddingEmail -> {
                    // The host listener is asked again here even when onSubmitClicked already
                    // asked it for the same question and got a non-true answer.
                    val customLaunchResult = livestreamImpl.interactionListener?.onUserSubmitAnswerToQuestion(
                        videoInfo = videoInfo,
                        questionInteraction = Livestream.QuestionInteraction(
                            prompt = uiState.question.prompt
                        )
                    )

                    if (customLaunchResult == true) {
                        // do nothing because interaction will be handled by a host
                        uiState
                    } else {
                        viewModelScope.launch {
                            sendQuestionAnswer(uiState)
                        }
                        sendUiAction(QuestionUiAction.HideKeyboard)
                        State.HasInteraction.Active.Sending(
                            question = uiState.question,
                            answer = uiState.answer,
                            email = uiState.email
                        )
                    }
                }
            }
        }
    }

    /**
     * Acts only in Answering. It consults the host, then moves to AddingEmail when an email is
     * required, otherwise sends exactly as onSendClicked does.
     */
    fun onSubmitClicked() {
        state.update { uiState ->
            when (uiState) {
                State.NoInteraction,
                is State.HasInteraction.Inactive.Collapse,
                is State.HasInteraction.Inactive.Expand,
                is State.HasInteraction.Inactive.ExpandWithoutKeyboard,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.AddingEmail,
                    -> {
                    // do nothing here
                    uiState
                }

                is State.HasInteraction.Active.Answering -> {
                    val customLaunchResult = livestreamImpl.interactionListener?.onUserSubmitAnswerToQuestion(
                        videoInfo = videoInfo,
                        questionInteraction = Livestream.QuestionInteraction(
                            prompt = uiState.question.prompt
                        )
                    )

                    if (customLaunchResult == true) {
                        // do nothing because interaction will be handled by a host
                        uiState
                    } else {
                        if (uiState.question.isEmailRequired) {
                            // Nothing is sent yet; answer and email move into the email step
                            // unchanged.
                            State.HasInteraction.Active.AddingEmail(
                                question = uiState.question,
                                answer = uiState.answer,
                                email = uiState.email
                            )
                        } else {
                            viewModelScope.launch {
                                sendQuestionAnswer(uiState)
                            }
                            sendUiAction(QuestionUiAction.HideKeyboard)
                            State.HasInteraction.Active.Sending(
                                question = uiState.question,
                                answer = uiState.answer,
                                email = uiState.email
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates to collapse(), whose transitions match onCollapsed. The two differ only in the
     * order of the three actions and in using update instead of assignment.
     */
    fun onCloseQuestionClicked() {
        collapse()
    }

    /**
     * NoInteraction, Collapse, Sending and Sent fall to else and change nothing, so a collapse
     * during a send does not interrupt it.
     */
    fun onCollapsed() {
        when (val uiState = state.value) {
            is State.HasInteraction.Inactive.Expand -> {
                sendUiAction(QuestionUiAction.HideKeyboard)
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                state.value = State.HasInteraction.Inactive.Collapse(
                    question = uiState.question,
                    answer = "",
                    email = ""
                )
            }

            is State.HasInteraction.Inactive.ExpandWithoutKeyboard -> {
                sendUiAction(QuestionUiAction.HideKeyboard)
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                state.value = State.HasInteraction.Inactive.Collapse(
                    question = uiState.question,
                    answer = "",
                    email = ""
                )
            }

            is State.HasInteraction.Active.Answering -> {
                sendUiAction(QuestionUiAction.HideKeyboard)
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                state.value = State.HasInteraction.Inactive.Collapse(
                    question = uiState.question,
                    answer = "",
                    email = ""
                )
            }

            is State.HasInteraction.Active.AddingEmail -> {
                sendUiAction(QuestionUiAction.HideKeyboard)
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                state.value = State.HasInteraction.Inactive.Collapse(
                    question = uiState.question,
                    answer = "",
                    email = ""
                )
            }

            else -> Unit
        }
    }

    /**
     * Only Collapse changes, becoming Expand with cleared text. ExpandWithoutKeyboard stays put
     * but still emits InputTimeout when isTimeout is true. Example: in Collapse with isTimeout
     * true, the actions are ClearAnswer, ClearEmail, InputTimeout.
     */
    fun onExpandQuestion(isTimeout: Boolean = false) {
        state.update { uiState ->
            when (uiState) {
                State.NoInteraction, is State.HasInteraction.Active.Sending, is State.HasInteraction.Active.Sent,
                    is State.HasInteraction.Inactive.Expand, is State.HasInteraction.Active.Answering,
                    is State.HasInteraction.Active.AddingEmail,
                    -> uiState // do nothing

                is State.HasInteraction.Inactive.ExpandWithoutKeyboard -> {
                    if (isTimeout) {
                        sendUiAction(QuestionUiAction.InputTimeout)
                    }
                    uiState // do nothing
                }

                is State.HasInteraction.Inactive.Collapse -> {
                    sendUiAction(QuestionUiAction.ClearAnswer)
                    sendUiAction(QuestionUiAction.ClearEmail)
                    if (isTimeout) {
                        sendUiAction(QuestionUiAction.InputTimeout)
                    }
                    State.HasInteraction.Inactive.Expand(
                        question = uiState.question,
                        answer = "",
                        email = ""
                    )
                }
            }
        }
    }

    /**
     * Any typing or expanded state returns to Collapse with both fields cleared and the keyboard
     * hidden. Sending and Sent are left alone so the send coroutine can finish its timing.
     */
    private fun collapse() {
        state.update { uiState ->
            when (uiState) {
                State.NoInteraction, is State.HasInteraction.Active.Sending,
                    is State.HasInteraction.Active.Sent, is State.HasInteraction.Inactive.Collapse,
                    -> uiState // do nothing

                is State.HasInteraction.Active.Answering -> {
                    sendUiAction(QuestionUiAction.ClearAnswer)
                    sendUiAction(QuestionUiAction.ClearEmail)
                    sendUiAction(QuestionUiAction.HideKeyboard)
                    State.HasInteraction.Inactive.Collapse(
                        question = uiState.question,
                        answer = "",
                        email = ""
                    )
                }

                is State.HasInteraction.Inactive.ExpandWithoutKeyboard -> {
                    sendUiAction(QuestionUiAction.ClearAnswer)
                    sendUiAction(QuestionUiAction.ClearEmail)
                    sendUiAction(QuestionUiAction.HideKeyboard)
                    State.HasInteraction.Inactive.Collapse(
                        question = uiState.question,
                        answer = "",
                        email = ""
                    )
                }

                is State.HasInteraction.Inactive.Expand -> {
                    sendUiAction(QuestionUiAction.ClearAnswer)
                    sendUiAction(QuestionUiAction.ClearEmail)
                    sendUiAction(QuestionUiAction.HideKeyboard)
                    State.HasInteraction.Inactive.Collapse(
                        question = uiState.question,
                        answer = "",
                        email = ""
                    )
                }

                is State.HasInteraction.Active.AddingEmail -> {
                    sendUiAction(QuestionUiAction.ClearAnswer)
                    sendUiAction(QuestionUiAction.ClearEmail)
                    sendUiAction(QuestionUiAction.HideKeyboard)
                    State.HasInteraction.Inactive.Collapse(
                        question = uiState.question,
                        answer = "",
                        email = ""
                    )
                }
            }
        }
    }

    /**
     * A non-null pinned question is passed back to handle and applied as a fresh event. Without
     * one, the widget resets.
     */
    private fun handle(question: Reset) {
        if (question.pinnedQuestion != null) {
            question.pinnedQuestion?.let { handle(it) }
        } else {
            resetStates()
        }
    }

    /**
     * Pinned replaces whatever state is current, including Sending. An in-flight send then fails
     * its compareAndSet and leaves the new question untouched.
     */
    private fun handle(question: Question) {
        when (question) {
            is Question.Pinned -> {
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                state.value = State.HasInteraction.Inactive.ExpandWithoutKeyboard(
                    question = question.question,
                    answer = "",
                    email = ""
                )
            }

            is Question.UnPinned -> {
                resetStates()
            }
        }
    }

    /**
     * Moves to NoInteraction, then emits the three actions from one coroutine in the order given.
     */
    private fun resetStates() {
        state.value = State.NoInteraction
        sendUiAction(
            QuestionUiAction.ClearAnswer,
            QuestionUiAction.ClearEmail,
            QuestionUiAction.HideKeyboard
        )
    }

    /**
     * Each call launches its own coroutine, so callers never suspend and can call this inside
     * update {}. Order is preserved only among the arguments of a single call.
     */
    private fun sendUiAction(vararg uiActions: QuestionUiAction) {
        viewModelScope.launch {
            uiActions.forEach { _uiAction.emit(it) }
        }
    }

    /**
     * The analytics action is queued before the network call, whatever the outcome, with
     * isEmailSupplied false; the use case gets email = null.
     */
    private suspend fun sendQuestionAnswer(uiState: State.HasInteraction.Active.Answering) {
        sendUiAction(
            QuestionUiAction.NotifyQuestionAnswered(
                QuestionAnswerTracking(
                    interactionId = uiState.question.id,
                    answer = uiState.answer,
                    isEmailRequired = uiState.question.isEmailRequired,
                    isEmailSupplied = false
                )
            )
        )
        val result = sendQuestionAnswerUseCase(uiState.question.id, uiState.answer, email = null)
        when (result) {
            // AlreadyAnswered or Failed resets immediately, whatever state has been reached by
            // then.
            AlreadyAnswered, is Failed -> resetStates()
            Result.Success -> {
                delay(SENDING_DELAY_TIME_MILLIS)
                val sent = State.HasInteraction.Active.Sent(
                    question = uiState.question,
                    answer = uiState.answer,
                    email = ""
                )
                // Equal to the Sending that onSendClicked or onSubmitClicked set from this same
                // snapshot. If the viewer got a new pinned question or a reset in the meantime,
                // the state differs.
                val sending = State.HasInteraction.Active.Sending(uiState.question, uiState.answer, uiState.email)
                // compareAndSet compares by equals and swaps atomically. On a mismatch the newer
                // state is kept and the sent step is skipped.
                if (!state.compareAndSet(sending, sent)) return
                delay(SENT_DELAY_TIME_MILLIS)
                // Sent is cleared only if nothing replaced it during the wait.
                if (state.value == sent) resetStates()
            }
        }
    }

    /**
     * Email path: the analytics action reports isEmailSupplied true and the stored email goes to
     * the use case.
     */
    private suspend fun sendQuestionAnswer(uiState: State.HasInteraction.Active.AddingEmail) {
        sendUiAction(
            QuestionUiAction.NotifyQuestionAnswered(
                QuestionAnswerTracking(
                    interactionId = uiState.question.id,
                    answer = uiState.answer,
                    isEmailRequired = uiState.question.isEmailRequired,
                    isEmailSupplied = true
                )
            )
        )
        when (val result = sendQuestionAnswerUseCase(uiState.question.id, uiState.answer, uiState.email)) {
            AlreadyAnswered, is Failed -> resetStates()
            Result.Success -> {
                // Unlike the answer-only path, there is no SENDING_DELAY_TIME_MILLIS wait, and
                // Sent keeps the email.
                val sent = State.HasInteraction.Active.Sent(
                    question = uiState.question,
                    answer = uiState.answer,
                    email = uiState.email
                )
                val sending = State.HasInteraction.Active.Sending(uiState.question, uiState.answer, uiState.email)
                // Same guard as the answer-only path: a pinned question or reset during the call
                // makes this return without touching state.
                if (!state.compareAndSet(sending, sent)) return
                delay(SENT_DELAY_TIME_MILLIS)
                if (state.value == sent) resetStates()
            }
        }
    }
}
