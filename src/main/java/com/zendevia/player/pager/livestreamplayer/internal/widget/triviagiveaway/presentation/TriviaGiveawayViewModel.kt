/*
 * Runs the trivia giveaway widget of the livestream player as a state machine held in one
 * StateFlow. Giveaway events from the observe use case, plus reset events from the optional
 * restream repository, set the state. The view calls the public on-methods to move between the
 * minimized card, the questions, the email form and the entered badge. Each State is mapped
 * through toGiveawayUiState into the uiState flow the view renders, and one-shot commands such as
 * showing the mini card or hiding the keyboard go out on uiAction. Submitting the email form
 * launches sendGiveawayAnswer, which steps through Sending, Sent and Entered on timers unless an
 * event has replaced the state in the meantime.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.Interaction
import com.zendevia.common.Interaction.TriviaGiveaway
import com.zendevia.player.common.widget.triviagiveaway.domain.TriviaGiveawayEventsRepository
import com.zendevia.player.common.widget.triviagiveaway.domain.model.TriviaGiveawayEvent
import com.zendevia.player.common.widget.triviagiveaway.domain.usecase.ObserveTriviaGiveawayUseCase
import com.zendevia.player.common.widget.triviagiveaway.domain.usecase.SendTriviaGiveawayAnswerUseCase
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.WidgetType
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class TriviaGiveawayViewModel(
    private val videoInfo: VideoInfo,
    private val observeTriviaGiveawayUseCase: ObserveTriviaGiveawayUseCase,
    private val restreamTriviaGiveawayEventsRepository: TriviaGiveawayEventsRepository?,
    private val sendGiveawayAnswerUseCase: SendTriviaGiveawayAnswerUseCase,
    private val usernameRepository: UsernameRepository,
    private val livestreamImpl: LivestreamImpl,
) : ViewModel() {

    /**
     * Every screen of the widget is one State. Inactive means the widget is minimized, Active
     * means it is shown expanded with one panel, and each HasInteraction state carries the
     * giveaway it is about, so any transition can rebuild another state from it.
     */
    sealed interface State {
        /**
         * No giveaway is running. Ended events, failed sends and closing the winner card all
         * return here through resetStates.
         */
        object NoInteraction : State

        sealed interface HasInteraction : State {
            val giveaway: TriviaGiveaway

            sealed interface Inactive : HasInteraction {
                override val giveaway: TriviaGiveaway

                data class Minimize(override val giveaway: TriviaGiveaway) : Inactive
            }

            sealed interface Active : HasInteraction {
                override val giveaway: TriviaGiveaway

                data class AnsweringQuestion(override val giveaway: TriviaGiveaway) : Active

                data class RevealAnswered(override val giveaway: TriviaGiveaway) : Active

                /**
                 * The answer request is in flight. Its equality as a data class decides, in
                 * sendGiveawayAnswer, whether the timed move to Sent still applies.
                 */
                data class Sending(
                    override val giveaway: TriviaGiveaway,
                    val email: String
                ) : Active

                /**
                 * A confirmation is shown after a successful send. sendGiveawayAnswer builds it
                 * with an empty email, and that value is the one compared before moving on to
                 * Entered.
                 */
                data class Sent(
                    override val giveaway: TriviaGiveaway,
                    val email: String
                ) : Active

                data class Entered(
                    override val giveaway: TriviaGiveaway,
                    val nickName: String
                ) : Active

                data class EnteredClosed(
                    override val giveaway: TriviaGiveaway,
                    val nickName: String
                ) : Active

                data class Wined(override val giveaway: TriviaGiveaway) : Active

                /**
                 * The email form. It is reached once all questions are answered, and
                 * onEmailChanged keeps only this state's email up to date.
                 */
                data class AnsweringEmail(
                    override val giveaway: TriviaGiveaway,
                    val email: String,
                    val nickName: String,
                    val isAnswered: Boolean = false
                ) : Active

                /**
                 * The email form after the server reported this giveaway as already answered. Any
                 * edit to the email returns to a plain AnsweringEmail.
                 */
                data class AnswerAlreadyResponse(
                    override val giveaway: TriviaGiveaway,
                    val email: String,
                    val nickName: String,
                    val isAlreadyResponse: Boolean,
                ) : Active
            }
        }

        /**
         * Maps a state to the flat UI model with a total when, so adding a State subtype fails to
         * compile until it is mapped here. NoInteraction and Minimize build the model from its
         * defaults, plus the prompt for Minimize. The expanded states go through active, and
         * EnteredClosed builds its own badge model.
         */
        fun toGiveawayUiState(): TriviaGiveawayUiState =
            when (this) {
                is NoInteraction -> {
                    // All defaults, so the widget has nothing to show.
                    TriviaGiveawayUiState()
                }

                // Minimised: the widget itself is hidden while the page shows its mini view.
                is HasInteraction.Inactive.Minimize -> TriviaGiveawayUiState(giveawayPrompt = giveaway.prompt)

                is HasInteraction.Active.AnswerAlreadyResponse -> {
                    // This reuses the email panel with the already-answered flag. Submit is still
                    // enabled when the email matches the pattern, so the user can correct the
                    // address and retry.
                    active(
                        isAnsweringEmail = true,
                        email = email,
                        nickName = nickName,
                        isAlreadyAnswer = true,
                        isSubmitEnable = isValidEmail(email),
                    )
                }

                is HasInteraction.Active.AnsweringQuestion -> active(isAnsweringQuestion = true)

                is HasInteraction.Active.RevealAnswered -> {
                    // Each question is copied with REVEAL_ANSWER display mode for the UI only. The
                    // giveaway kept in the state keeps its own questions unchanged.
                    active(
                        isRevealedAnswer = true,
                        questions = giveaway.questions.map { question ->
                            question.copy(
                                displayMode = Interaction.TriviaGiveaway.TriviaGiveawayQuestion.DisplayMode.REVEAL_ANSWER
                            )
                        },
                    )
                }

                is HasInteraction.Active.AnsweringEmail ->
                    active(isAnsweringEmail = true, email = email, nickName = nickName, isSubmitEnable = isValidEmail(email))

                is HasInteraction.Active.Sending -> active(isAnsweringEmail = true, email = email, isSending = true)

                is HasInteraction.Active.Sent -> active(isAnsweringEmail = true, email = email, isSent = true)

                is HasInteraction.Active.Entered -> active(isEntered = true, nickName = nickName)

                // After closing the entered card, only the small submitted badge remains.
                is HasInteraction.Active.EnteredClosed ->
                    TriviaGiveawayUiState(isVisible = true, isEnteredClose = true, nickName = nickName)

                is HasInteraction.Active.Wined -> active(isWined = true)
            }

        /** A shown, expanded widget for this state's giveaway; the arguments pick its panel. */
        private fun HasInteraction.active(
            isAnsweringQuestion: Boolean = false,
            isAnsweringEmail: Boolean = false,
            isRevealedAnswer: Boolean = false,
            isEntered: Boolean = false,
            isWined: Boolean = false,
            isSending: Boolean = false,
            isSent: Boolean = false,
            isAlreadyAnswer: Boolean = false,
            isSubmitEnable: Boolean = false,
            email: String = "",
            nickName: String? = null,
            questions: List<Interaction.TriviaGiveaway.TriviaGiveawayQuestion> = giveaway.questions,
        ) = TriviaGiveawayUiState(
            winners = giveaway.winners.orEmpty(),
            giveawayEmoji = giveaway.giveawayCelebrationEmoji,
            email = email,
            giveawayPrompt = giveaway.prompt,
            nickName = nickName,
            termsAndServices = giveaway.termsAndConditions,
            isVisible = true,
            isActive = true,
            isAnsweringEmail = isAnsweringEmail,
            isAnsweringQuestion = isAnsweringQuestion,
            isEntered = isEntered,
            isRevealedAnswer = isRevealedAnswer,
            isWined = isWined,
            isWinnerProcess = giveaway.isWinnerProcess,
            winnersCount = giveaway.winnersCount,
            isSubmitEnable = isSubmitEnable,
            isSending = isSending,
            isSent = isSent,
            isAlreadyAnswer = isAlreadyAnswer,
            isFirstEmailFilled = giveaway.isFirstEmailFilled,
            questions = questions,
            currentIndex = giveaway.currentIndex,
        )

        /**
         * An empty string returns false before the pattern is consulted. Any other string must
         * fully match the platform email pattern, not just contain an address.
         */
        private fun isValidEmail(email: String) =
            email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

        private fun isValidAnswer(answer: String) =
            answer.isNotEmpty()
    }

    /**
     * This is the single source of truth, and every transition in this class writes here, either
     * by assignment or by update.
     */
    private val _state = MutableStateFlow<State>(State.NoInteraction)

    /**
     * Started eagerly in viewModelScope, so the mapped UI state is kept current from construction
     * even before the view collects. Its initial value is the same default model that
     * NoInteraction maps to.
     */
    val uiState: StateFlow<TriviaGiveawayUiState> = _state.map { state ->
        state.toGiveawayUiState()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, TriviaGiveawayUiState())

    /**
     * One-shot commands for the view. Created with no replay, so an action emitted while nothing
     * collects is dropped rather than delivered later.
     */
    private val _uiAction = MutableSharedFlow<TriviaGiveawayUiAction>()
    val uiAction: SharedFlow<TriviaGiveawayUiAction>
        get() = _uiAction

    /**
     * The last chat username seen. Every nickName written into a state reads this and falls back
     * to an empty string while no name has arrived.
     */
    private var chatUsername: String? = null

    init {
        // The two sources are merged into one collector, so giveaway events and restream resets
        // are handled one at a time, in arrival order. Without a restream repository only the use
        // case's events are seen.
        viewModelScope.launch {
            merge(
                observeTriviaGiveawayUseCase(),
                // Only reset events are taken from the restream repository
                restreamTriviaGiveawayEventsRepository?.observeEvents()?.filter { event ->
                    when (event) {
                        is TriviaGiveawayEvent.Reset -> true

                        is TriviaGiveawayEvent.TriviaGiveaway.Answered,
                        is TriviaGiveawayEvent.TriviaGiveaway.Wined,
                        is TriviaGiveawayEvent.TriviaGiveaway.Ended,
                        is TriviaGiveawayEvent.TriviaGiveaway.RevealAnswered,
                        is TriviaGiveawayEvent.TriviaGiveaway.Launched -> false
                    }
                } ?: emptyFlow()
            ).collect {
                // The same event type is split by subtype, so each case reaches its own handle
                // overload.
                when (it) {
                    is TriviaGiveawayEvent.TriviaGiveaway -> handle(it)
                    is TriviaGiveawayEvent.Reset -> handle(it)
                }
            }
        }

        viewModelScope.launch {
            // Keeps chatUsername in step with the repository for as long as the ViewModel lives.
            // The value is read lazily when a state is built, so states that already exist keep
            // the name they were given.
            usernameRepository.usernameStateFlow.collectLatest {
                chatUsername = it
            }
        }
    }

    /**
     * Applies a server-side giveaway event. Each branch replaces the state outright, whatever the
     * user was doing, so an event arriving mid-form discards the typed email and any pending timed
     * transition.
     */
    private fun handle(event: TriviaGiveawayEvent.TriviaGiveaway) {
        when (event) {
            is TriviaGiveawayEvent.TriviaGiveaway.Launched -> {
                // A newly launched giveaway starts minimized and waits for onExpandClicked to open
                // it.
                sendUiAction(TriviaGiveawayUiAction.ShowGiveawayMini)
                _state.value = State.HasInteraction.Inactive.Minimize(
                    giveaway = event.giveaway
                )
            }

            is TriviaGiveawayEvent.TriviaGiveaway.Ended -> resetStates()

            is TriviaGiveawayEvent.TriviaGiveaway.RevealAnswered -> {
                // A reveal opens the expanded answer view directly, while the mini card is also
                // requested.
                sendUiAction(TriviaGiveawayUiAction.ShowGiveawayMini)
                _state.value = State.HasInteraction.Active.RevealAnswered(
                    giveaway = event.giveaway
                )
            }

            is TriviaGiveawayEvent.TriviaGiveaway.Wined -> {
                // The winner card replaces the mini card, and the email field is cleared before
                // the Wined state is set.
                sendUiAction(TriviaGiveawayUiAction.HideGiveawayMini)
                sendUiAction(TriviaGiveawayUiAction.ClearEmail)
                _state.value = State.HasInteraction.Active.Wined(giveaway = event.giveaway)
            }

            is TriviaGiveawayEvent.TriviaGiveaway.Answered -> {
                sendUiAction(TriviaGiveawayUiAction.ShowGiveawayMini)
                // The server confirms entry, so the badge shows the cached chat username rather
                // than the nickname that was sent.
                _state.value = State.HasInteraction.Active.Entered(
                    giveaway = event.giveaway,
                    nickName = chatUsername ?: ""
                )
            }
        }
    }

    /**
     * A reset with a pinned giveaway is applied as if that event had just arrived, which rebuilds
     * the widget from it. A reset without one clears everything.
     */
    private fun handle(event: TriviaGiveawayEvent.Reset) {
        val pinnedGiveaway = event.pinnedGiveaway
        if (pinnedGiveaway != null) {
            handle(pinnedGiveaway)
        } else {
            resetStates()
        }
    }

    /**
     * Collapses only the three input panels (questions, email, already answered) back to the
     * minimized card with the same giveaway. Every other state, RevealAnswered included, is left
     * untouched.
     */
    fun onCollapse() {
        _state.update { giveawayState ->
            when (giveawayState) {
                is State.NoInteraction,
                is State.HasInteraction.Inactive.Minimize,
                is State.HasInteraction.Active.Entered,
                is State.HasInteraction.Active.EnteredClosed,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.RevealAnswered,
                is State.HasInteraction.Active.Wined -> giveawayState

                is State.HasInteraction.Active.AnswerAlreadyResponse -> {
                    sendUiAction(
                        TriviaGiveawayUiAction.ClearEmail,
                        TriviaGiveawayUiAction.HideKeyboard,
                        TriviaGiveawayUiAction.ShowGiveawayMini
                    )

                    State.HasInteraction.Inactive.Minimize(giveawayState.giveaway)
                }

                is State.HasInteraction.Active.AnsweringEmail -> {
                    sendUiAction(
                        TriviaGiveawayUiAction.ClearEmail,
                        TriviaGiveawayUiAction.HideKeyboard,
                        TriviaGiveawayUiAction.ShowGiveawayMini
                    )

                    State.HasInteraction.Inactive.Minimize(giveawayState.giveaway)
                }

                is State.HasInteraction.Active.AnsweringQuestion -> {
                    sendUiAction(
                        TriviaGiveawayUiAction.ClearEmail,
                        TriviaGiveawayUiAction.HideKeyboard,
                        TriviaGiveawayUiAction.ShowGiveawayMini
                    )

                    State.HasInteraction.Inactive.Minimize(giveawayState.giveaway)
                }
            }
        }
    }

    /**
     * Reports whether the giveaway in the current state has all its questions answered, as decided
     * by the giveaway's isAnswered. It is false when there is no giveaway.
     */
    private fun isAnswerAllQuestions(): Boolean {
        val currentState = _state.value

        return when (currentState) {
            is State.NoInteraction -> false
            is State.HasInteraction -> currentState.giveaway.isAnswered()
            else -> false
        }
    }

    /**
     * The email is trimmed before it is stored, so input of " x " is kept as "x". Only the two
     * email panels react to it, and the first edit after an already-answered response drops that
     * flag by switching back to AnsweringEmail.
     */
    fun onEmailChanged(email: String) {
        _state.update { giveawayState ->
            val newEmail = email.trim()

            when (giveawayState) {
                is State.NoInteraction,
                is State.HasInteraction.Inactive.Minimize,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.Entered,
                is State.HasInteraction.Active.EnteredClosed,
                is State.HasInteraction.Active.AnsweringQuestion,
                is State.HasInteraction.Active.RevealAnswered,
                is State.HasInteraction.Active.Wined -> giveawayState

                is State.HasInteraction.Active.AnsweringEmail -> giveawayState.copy(email = newEmail)

                is State.HasInteraction.Active.AnswerAlreadyResponse -> {
                    // isAnswered takes its default value here, and the nickname is carried over
                    // from the response state.
                    State.HasInteraction.Active.AnsweringEmail(
                        giveaway = giveawayState.giveaway,
                        email = newEmail,
                        nickName = giveawayState.nickName
                    )
                }
            }
        }
    }

    /**
     * Shrinks the entered card to its badge. The nickname is refreshed from chatUsername rather
     * than copied from the Entered state.
     */
    fun onEnteredCloseClicked() {
        if (_state.value is State.HasInteraction.Active.Entered) {
            val giveaway = (_state.value as State.HasInteraction.Active.Entered).giveaway
            _state.value = State.HasInteraction.Active.EnteredClosed(
                giveaway = giveaway,
                nickName = chatUsername ?: ""
            )
        }
    }

    /**
     * Opens the widget from its minimized card. A giveaway marked as revealed reopens the answer
     * view, a fully answered one goes straight to the email form, and any other giveaway resumes
     * its questions. An EnteredClosed badge expands back into the entered card, and every other
     * state is ignored.
     */
    fun onExpandClicked() {
        val currentMinState = _state.value
        if (currentMinState is State.HasInteraction.Inactive.Minimize) {
            val giveaway = currentMinState.giveaway

            if (giveaway.isRevealedAnswer) {
                _state.value = State.HasInteraction.Active.RevealAnswered(
                    giveaway = giveaway
                )
            } else if (isAnswerAllQuestions()) {
                // InputTimeout is sent together with opening the email form with an empty email.
                sendUiAction(TriviaGiveawayUiAction.InputTimeout)
                _state.value = State.HasInteraction.Active.AnsweringEmail(
                    giveaway = giveaway,
                    email = "",
                    nickName = chatUsername ?: "",
                    isAnswered = false
                )
            } else {
                _state.value = State.HasInteraction.Active.AnsweringQuestion(giveaway)
            }
        } else {
            // Re-expands the submitted badge. The same InputTimeout action precedes it.
            if (_state.value is State.HasInteraction.Active.EnteredClosed) {
                sendUiAction(TriviaGiveawayUiAction.InputTimeout)
                val enteredClosedState = _state.value as State.HasInteraction.Active.EnteredClosed
                _state.value = State.HasInteraction.Active.Entered(
                    giveaway = enteredClosedState.giveaway,
                    nickName = chatUsername ?: ""
                )
            }
        }
    }

    /**
     * When the host app has registered a terms listener it receives the click, with null url or
     * prompt passed on as empty strings. Otherwise the view is asked to open the url itself, which
     * may be null.
     */
    fun onGiveawayTermsAndConditionsClicked(url: String?, prompt: String?) {
        when (livestreamImpl.giveawayTermsAndConditionsClickListener) {
            null -> {
                sendUiAction(TriviaGiveawayUiAction.OpenTermsAndConditions(url))
            }

            else -> {
                livestreamImpl.giveawayTermsAndConditionsClickListener?.onGiveawayTermsAndConditionsClick(
                    WidgetType.TRIVIA_GIVEAWAY, prompt.orEmpty(), url.orEmpty(), videoInfo
                )
            }
        }
    }

    fun onMinimizeGiveawayClicked() {
        // The input panels and RevealAnswered minimize, and an EnteredClosed badge is switched
        // back to the entered card. Sending, Sent, Entered and Wined stay as they are, so none of
        // those can be minimized.
        _state.update { giveawayState ->
            when (giveawayState) {
                is State.NoInteraction,
                is State.HasInteraction.Inactive.Minimize,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.Entered,
                is State.HasInteraction.Active.Wined -> giveawayState

                is State.HasInteraction.Active.EnteredClosed -> State.HasInteraction.Active.Entered(
                    giveaway = giveawayState.giveaway,
                    nickName = chatUsername ?: ""
                )

                is State.HasInteraction.Active.AnswerAlreadyResponse -> {
                    sendUiAction(
                        TriviaGiveawayUiAction.ClearEmail,
                        TriviaGiveawayUiAction.HideKeyboard,
                        TriviaGiveawayUiAction.ShowGiveawayMini
                    )

                    State.HasInteraction.Inactive.Minimize(giveawayState.giveaway)
                }

                is State.HasInteraction.Active.AnsweringEmail -> {
                    sendUiAction(
                        TriviaGiveawayUiAction.ClearEmail,
                        TriviaGiveawayUiAction.HideKeyboard,
                        TriviaGiveawayUiAction.ShowGiveawayMini
                    )

                    State.HasInteraction.Inactive.Minimize(giveawayState.giveaway)
                }

                is State.HasInteraction.Active.AnsweringQuestion -> {
                    sendUiAction(
                        TriviaGiveawayUiAction.ClearEmail,
                        TriviaGiveawayUiAction.HideKeyboard,
                        TriviaGiveawayUiAction.ShowGiveawayMini
                    )

                    State.HasInteraction.Inactive.Minimize(giveawayState.giveaway)
                }

                is State.HasInteraction.Active.RevealAnswered -> {
                    sendUiAction(
                        TriviaGiveawayUiAction.ClearEmail,
                        TriviaGiveawayUiAction.HideKeyboard,
                        TriviaGiveawayUiAction.ShowGiveawayMini
                    )

                    // The copy marks the giveaway as revealed and clears isFirstEmailFilled, so a
                    // later onExpandClicked reopens RevealAnswered instead of the questions.
                    State.HasInteraction.Inactive.Minimize(
                        giveaway = giveawayState.giveaway.copy(
                            isRevealedAnswer = true,
                            isFirstEmailFilled = false
                        )
                    )
                }
            }
        }
    }

    /**
     * Submits the email form. Only AnsweringEmail reacts, and the email is not revalidated here;
     * isValidEmail only feeds isSubmitEnable in the UI state.
     */
    fun onSubmitClicked() {
        _state.update { giveawayState ->
            when (giveawayState) {
                is State.NoInteraction,
                is State.HasInteraction.Inactive.Minimize,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.Entered,
                is State.HasInteraction.Active.EnteredClosed,
                is State.HasInteraction.Active.Wined,
                is State.HasInteraction.Active.AnswerAlreadyResponse,
                is State.HasInteraction.Active.AnsweringQuestion,
                is State.HasInteraction.Active.RevealAnswered -> giveawayState

                is State.HasInteraction.Active.AnsweringEmail -> {
                    when (
                        val interactionListener = livestreamImpl.interactionListener
                    ) {
                        // With no host interaction listener, the answer is sent and the state
                        // moves to Sending. That Sending value is the one sendGiveawayAnswer later
                        // compares against.
                        null -> {
                            // The launched coroutine captures the form state as it was at submit
                            // time, and the answers and email are taken from that snapshot.
                            viewModelScope.launch {
                                sendGiveawayAnswer(giveawayState)
                            }

                            sendUiAction(TriviaGiveawayUiAction.HideKeyboard)

                            State.HasInteraction.Active.Sending(
                                giveawayState.giveaway,
                                email = giveawayState.email
                            )
                        }

                        else -> {
                            // The host is offered the join first. Its Boolean result says whether
                            // it took over the entry.
                            val consumed =
                                interactionListener.onUserJoinGiveaway(
                                    videoInfo = videoInfo,
                                    giveawayInteraction = Livestream.GiveawayInteraction(name = giveawayState.giveaway.prompt)
                                )

                            // The host declined, so the built-in send runs exactly as in the
                            // branch with no listener.
                            if (consumed.not()) {
                                viewModelScope.launch {
                                    sendGiveawayAnswer(giveawayState)
                                }

                                sendUiAction(TriviaGiveawayUiAction.HideKeyboard)

                                State.HasInteraction.Active.Sending(
                                    giveawayState.giveaway,
                                    email = giveawayState.email
                                )
                            } else {
                                // The host consumed the join, so nothing is sent and the form
                                // stays on screen.
                                giveawayState
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Treats a touch as a dismiss only while one of the two email panels is shown. It minimizes
     * the widget and returns true to report the touch as handled, and returns false for every
     * other state.
     */
    fun onTouched(): Boolean {
        return when (_state.value) {
            is State.NoInteraction,
            is State.HasInteraction.Inactive.Minimize,
            is State.HasInteraction.Active.Sending,
            is State.HasInteraction.Active.Sent,
            is State.HasInteraction.Active.Entered,
            is State.HasInteraction.Active.AnsweringQuestion,
            is State.HasInteraction.Active.EnteredClosed,
            is State.HasInteraction.Active.RevealAnswered,
            is State.HasInteraction.Active.Wined -> {
                false
            }

            is State.HasInteraction.Active.AnswerAlreadyResponse,
            is State.HasInteraction.Active.AnsweringEmail -> {
                sendUiAction(
                    TriviaGiveawayUiAction.ClearEmail,
                    TriviaGiveawayUiAction.HideKeyboard,
                    TriviaGiveawayUiAction.ShowGiveawayMini
                )

                // The cast holds because only the two email states reach this branch.
                val hasInteractionState =
                    _state.value as State.HasInteraction
                _state.value = State.HasInteraction.Inactive.Minimize(hasInteractionState.giveaway)

                true
            }
        }
    }

    fun onWinedCloseClicked() {
        resetStates()
    }

    /**
     * The state is cleared first and the view commands follow, sent in order within one coroutine:
     * clear the email, hide the keyboard, then hide the mini card.
     */
    private fun resetStates() {
        _state.value = State.NoInteraction
        sendUiAction(
            TriviaGiveawayUiAction.ClearEmail,
            TriviaGiveawayUiAction.HideKeyboard,
            TriviaGiveawayUiAction.HideGiveawayMini
        )
    }

    /**
     * Moves the shown question, but only while questions are being answered. newIndex is stored as
     * given, without a range check.
     */
    fun updateCurrentIndex(newIndex: Int) {
        _state.update { triviaGiveawayState ->
            when (triviaGiveawayState) {
                is State.NoInteraction,
                is State.HasInteraction.Inactive,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.Entered,
                is State.HasInteraction.Active.Wined,
                is State.HasInteraction.Active.RevealAnswered,
                is State.HasInteraction.Active.EnteredClosed,
                is State.HasInteraction.Active.AnswerAlreadyResponse,
                is State.HasInteraction.Active.AnsweringEmail -> triviaGiveawayState

                is State.HasInteraction.Active.AnsweringQuestion -> {
                    triviaGiveawayState.copy(
                        giveaway = triviaGiveawayState.giveaway.copy(currentIndex = newIndex)
                    )
                }
            }
        }
    }

    /**
     * Records the option whose text equals answer as the selection for the question with id
     * optSetId, then advances. An answer matching no option stores -1.
     */
    fun selectAnswer(optSetId: String, answer: String) {
        when (val currentState = _state.value) {
            is State.HasInteraction.Active.AnsweringQuestion -> {
                val giveaway = currentState.giveaway
                val question = giveaway.questions.first { it.id == optSetId }
                // selectedIndex is set on the question object that the current state already
                // holds, so the change needs no state copy. isAnswerAllQuestions below therefore
                // already sees it.
                question.selectedIndex = question.options.indexOfFirst { it.text == answer }

                val index = giveaway.questions.indexOfFirst { it.id == optSetId }

                if (index < 0) {

                    return
                }
                when {
                    // The form opens only when every question is answered and the one just
                    // answered is the last; with 3 questions that is index 2. Otherwise the pager
                    // moves on by one.
                    isAnswerAllQuestions() && index == giveaway.questions.lastIndex -> {
                        viewModelScope.launch {
                            // A 600 ms pause before switching lets the chosen answer show. The
                            // switch is skipped if the state has left AnsweringQuestion meanwhile,
                            // for example after a collapse or an event.
                            delay(600)
                            _state.update {
                                when (it) {
                                    is State.HasInteraction.Active.AnsweringQuestion -> {
                                        // This is built from the giveaway captured when the answer
                                        // was picked, so an index change made during the pause is
                                        // not kept.
                                        State.HasInteraction.Active.AnsweringEmail(
                                            giveaway = giveaway,
                                            email = "",
                                            nickName = chatUsername ?: "",
                                            isAnswered = false
                                        )
                                    }

                                    else -> it
                                }
                            }
                        }
                    }

                    else -> {
                        // currentIndex becomes index + 1, so answering question 0 shows question
                        // 1. It is applied only if the state is still AnsweringQuestion when
                        // update runs.
                        _state.update { giveawayState ->
                            when (giveawayState) {
                                is State.HasInteraction.Active.AnsweringQuestion ->
                                    giveawayState.copy(
                                        giveaway = giveaway.copy(currentIndex = index + 1)
                                    )

                                is State.HasInteraction.Active -> giveawayState
                                is State.HasInteraction.Inactive -> giveawayState
                                State.NoInteraction -> giveawayState
                            }
                        }
                    }
                }
            }

            is State.NoInteraction,
            is State.HasInteraction.Inactive.Minimize,
            is State.HasInteraction.Active.Sending,
            is State.HasInteraction.Active.Sent,
            is State.HasInteraction.Active.Entered,
            is State.HasInteraction.Active.Wined,
            is State.HasInteraction.Active.RevealAnswered,
            is State.HasInteraction.Active.EnteredClosed,
            is State.HasInteraction.Active.AnswerAlreadyResponse,
            is State.HasInteraction.Active.AnsweringEmail -> {
                return@selectAnswer
            }
        }
    }

    /**
     * Emits each action in argument order inside one new coroutine. The caller never suspends,
     * even while the shared flow waits on a slow collector.
     */
    private fun sendUiAction(vararg triviaUiGiveawayAction: TriviaGiveawayUiAction) {
        viewModelScope.launch {
            triviaUiGiveawayAction.forEach {
                _uiAction.emit(it)
            }
        }
    }

    /**
     * Runs in a coroutine launched by onSubmitClicked, turns the form snapshot into per-question
     * answers, and sends them together with the email and nickname. The result decides the next
     * state.
     */
    private suspend fun sendGiveawayAnswer(hasInteractionState: State.HasInteraction.Active.AnsweringEmail) {
        // The view is told that an answer is being sent before the request starts, whatever its
        // outcome.
        sendUiAction(TriviaGiveawayUiAction.NotifyGiveawayAnswered)

        val id = hasInteractionState.giveaway.id
        val answers = hasInteractionState.giveaway.questions.map { question ->
            when {
                // A question with a stored selection sends that option's text: with options A, B,
                // C and selectedIndex 1 it sends "B". A question never answered, holding a
                // negative index, sends an empty answer.
                question.selectedIndex >= 0 && question.selectedIndex <= question.options.size -> {
                    TriviaGiveawayEventsRepository.SendAnswer(
                        optionSetId = question.id,
                        answer = question.options[question.selectedIndex].text
                    )
                }

                else -> {
                    TriviaGiveawayEventsRepository.SendAnswer(
                        optionSetId = question.id,
                        answer = ""

                    )
                }
            }
        }

        val email = hasInteractionState.email
        val nickName = hasInteractionState.nickName

        when (
            val result = sendGiveawayAnswerUseCase(
                giveawayId = id,
                answers = answers,
                email = email,
                nickName = nickName
            )
        ) {
            // On success, Sending is held for 2000 ms, then Sent for 2500 ms, then Entered, which
            // is 4.5 s in all. Each step applies only if no event has changed the state meanwhile.
            SendTriviaGiveawayAnswerUseCase.Result.Success -> {
                delay(SENDING_DELAY_TIME_MILLIS)
                val sent = State.HasInteraction.Active.Sent(
                    giveaway = hasInteractionState.giveaway,
                    email = ""
                )
                // This rebuilds the exact Sending value set by onSubmitClicked. Data class
                // equality lets compareAndSet detect whether anything has replaced it.
                val sending = State.HasInteraction.Active.Sending(
                    giveaway = hasInteractionState.giveaway,
                    email = hasInteractionState.email
                )
                // If an event, a reset or another transition changed the state during the delay,
                // the success sequence stops here and the newer state stays.
                if (!_state.compareAndSet(sending, sent)) return

                delay(SENT_DELAY_TIME_MILLIS)
                // The same guard applies to the final step, so Entered is set only if Sent is
                // still shown after SENT_DELAY_TIME_MILLIS.
                _state.compareAndSet(
                    sent,
                    State.HasInteraction.Active.Entered(
                        giveaway = hasInteractionState.giveaway,
                        nickName = chatUsername ?: ""
                    )
                )
            }

            SendTriviaGiveawayAnswerUseCase.Result.AlreadyAnswered -> {
                // Unlike the success path, this is set unconditionally, even if the state changed
                // while the request ran. The nickname comes from chatUsername rather than from the
                // form.
                _state.value = State.HasInteraction.Active.AnswerAlreadyResponse(
                    giveaway = hasInteractionState.giveaway,
                    email = hasInteractionState.email,
                    nickName = chatUsername ?: "",
                    isAlreadyResponse = true
                )
            }

            is SendTriviaGiveawayAnswerUseCase.Result.Failed -> {
                // A failed send clears the widget entirely, and the form and typed email are lost.
                resetStates()
            }
        }
    }

    companion object {
        /**
         * How long, in milliseconds, Sending stays shown after a successful send before the move
         * to Sent is attempted.
         */
        const val SENDING_DELAY_TIME_MILLIS = 2000L
        /**
         * How long, in milliseconds, Sent stays shown before the move to Entered is attempted.
         */
        const val SENT_DELAY_TIME_MILLIS = 2500L
    }
}
