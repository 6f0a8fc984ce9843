/*
 * Runs the giveaway widget of a livestream player as a state machine. Events from an optional
 * repository and from the observe use case are merged and mapped onto a private State. That state
 * is exposed as GiveawayUiState, and one-shot commands such as hiding the keyboard go out on a
 * separate shared flow. User callbacks move the state, most of them through compareAndSet retry
 * loops. Submitting an answer runs in the background through Sending, then Sent, then Entered,
 * with fixed delays between steps. Each later step applies only if the state is still the one that
 * step expects.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.model.GiveawayEvent
import com.zendevia.player.common.widget.giveaway.domain.usecase.ObserveGiveawayUseCase
import com.zendevia.player.common.widget.giveaway.domain.usecase.SendGiveawayAnswerUseCase
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.WidgetType
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * A null giveawayEventsRepository is allowed: only the use case flow then feeds events.
 * livestreamImpl supplies the host listeners for submitting and for terms clicks.
 */
internal class GiveawayViewModel(
    private val videoInfo: VideoInfo,
    private val observeGiveawayUseCase: ObserveGiveawayUseCase,
    private val giveawayEventsRepository: GiveawayEventsRepository?,
    private val sendGiveawayAnswerUseCase: SendGiveawayAnswerUseCase,
    private val usernameRepository: UsernameRepository,
    private val livestreamImpl: LivestreamImpl
) : ViewModel() {

    companion object {
        /**
         * How long the Sending state stays up after a successful answer before it turns into Sent.
         */
        const val SENDING_DELAY_TIME_MILLIS = 2000L
        /**
         * How long Sent is shown before it falls back to Entered, provided nothing else has
         * changed the state in between.
         */
        const val SENT_DELAY_TIME_MILLIS = 2500L
    }

    /**
     * Latest username from usernameRepository, read whenever a state with a nickname is built. A
     * null username becomes an empty nickname through orEmpty.
     */
    private var chatUsername: String? = null

    /**
     * Single source of truth for the widget. Writers either assign it directly or use
     * compareAndSet, which relies on data class equality of the State values.
     */
    private val state = MutableStateFlow<State>(State.NoInteraction)

    /**
     * Eagerly starts mapping at once in viewModelScope. The initial GiveawayUiState() is the same
     * value that NoInteraction maps to, so the first emission matches the initial state.
     */
    val uiState = state.map { it.toGiveawayUiState() }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = GiveawayUiState()
    )

    /**
     * Has no replay and no buffer. An action emitted while nothing is collecting is lost, and emit
     * suspends while collectors are busy.
     */
    private val _uiAction = MutableSharedFlow<GiveawayUiAction>()
    /**
     * Exposes the flow through its read-only type so that only this class can emit.
     */
    val uiAction = _uiAction as SharedFlow<GiveawayUiAction>

    init {
        // The first coroutine routes every merged event to one of the two handle overloads. It
        // runs for the lifetime of viewModelScope.
        viewModelScope.launch {
            // Pinned events from the repository are skipped here
            val eventsFlow = giveawayEventsRepository
                ?.observeEvents()
                ?.filter { it !is GiveawayEvent.Giveaway.Pinned } ?: emptyFlow()
            // The use case flow is not filtered. Pinned events that arrive here still reach the
            // Wined branch of handle.
            val giveawayFlow = observeGiveawayUseCase.invoke()
            // merge interleaves both sources as they emit, with no ordering between them.
            merge(eventsFlow, giveawayFlow).collect { action ->
                when (action) {
                    is GiveawayEvent.Giveaway -> handle(action)
                    is GiveawayEvent.Reset -> handle(action)
                }
            }
        }
        // Keeps chatUsername current. Only an Entered state is refreshed in place; every other
        // state picks up the new name the next time a state is built.
        viewModelScope.launch {
            usernameRepository.usernameStateFlow.collectLatest {
                chatUsername = it
                with(state.value) {
                    if (this is State.HasInteraction.Active.Entered) {
                        // copy keeps the same giveaway and swaps in the nickname, with null turned
                        // into "".
                        state.value = copy(nickName = chatUsername.orEmpty())
                    }
                }
            }
        }
    }

    /**
     * Turns a giveaway event into the next state and queues the matching UI actions. The when
     * yields the new state. UnPinned and any unlisted subtype return early, so the assignment is
     * skipped: UnPinned goes through resetStates, and other subtypes leave the state as it is.
     */
    private fun handle(giveawayEvents: GiveawayEvent.Giveaway) {
        state.value = when (giveawayEvents) {
            is GiveawayEvent.Giveaway.Launched -> {
                // sendUiAction launches a coroutine, so the action may reach collectors after the
                // state has already changed.
                sendUiAction(GiveawayUiAction.ShowGiveawayMini)
                State.HasInteraction.Inactive.Minimize(
                    giveaway = giveawayEvents.giveaway
                )
            }

            is GiveawayEvent.Giveaway.Answered -> {
                sendUiAction(GiveawayUiAction.ShowGiveawayMini)
                // An Answered event skips the form and shows the entered view directly, with the
                // current chat username.
                State.HasInteraction.Active.Entered(
                    giveaway = giveawayEvents.giveaway,
                    nickName = chatUsername.orEmpty()
                )

            }

            is GiveawayEvent.Giveaway.Pinned -> {
                // Each of these three calls launches its own coroutine. resetStates, by contrast,
                // passes all its actions to one call, which emits them in sequence.
                sendUiAction(GiveawayUiAction.HideGiveawayMini)
                sendUiAction(GiveawayUiAction.ClearEmail)
                sendUiAction(GiveawayUiAction.HideKeyboard)
                // Wined is reached from a Pinned event on the use case flow, or from a Reset
                // carrying a Pinned giveaway.
                State.HasInteraction.Active.Wined(
                    giveaway = giveawayEvents.giveaway
                )
            }

            is GiveawayEvent.Giveaway.UnPinned -> {
                resetStates()
                return
            }

            else -> return
        }
    }

    /**
     * A Reset either carries a giveaway event to replay or clears everything. A non-null giveaway
     * of any subtype is handled exactly as if it had arrived on its own.
     */
    private fun handle(resetGiveawayEvents: GiveawayEvent.Reset) {
        val pinned = resetGiveawayEvents.giveaway
        if (pinned != null) {
            handle(pinned)
        } else {
            resetStates()
        }
    }

    /**
     * Returns the widget to NoInteraction and tells the view to clear the email field, hide the
     * keyboard and hide the mini view.
     */
    private fun resetStates() {
        state.value = State.NoInteraction
        sendUiAction(
            GiveawayUiAction.ClearEmail,
            GiveawayUiAction.HideKeyboard,
            GiveawayUiAction.HideGiveawayMini
        )
    }

    /**
     * The parameter shadows the state property, so the flow is written through this.state. The
     * method runs in its own coroutine, launched from onSubmitClicked.
     */
    private suspend fun sendGiveawayAnswer(state: State.HasInteraction.Active.Answering) {
        sendUiAction(GiveawayUiAction.NotifyGiveawayAnswered)
        val answer = sendGiveawayAnswerUseCase(
            state.giveaway.id,
            state.email,
            state.nickName
        )
        // Success, Failed and AlreadyAnswered lead to three different states.
        when (answer) {
            SendGiveawayAnswerUseCase.Result.Success -> {
                delay(SENDING_DELAY_TIME_MILLIS)
                val sent = State.HasInteraction.Active.Sent(
                    giveaway = state.giveaway,
                    email = ""
                )
                val sending = State.HasInteraction.Active.Sending(
                    giveaway = state.giveaway,
                    email = state.email
                )
                // compareAndSet compares by equals, so a rebuilt Sending with the same giveaway
                // and email counts as the current state.
                if (!this.state.compareAndSet(sending, sent)) return
                // The second step gets the same guard: Entered replaces Sent only if Sent is still
                // current after 2500 ms.
                delay(SENT_DELAY_TIME_MILLIS)
                this.state.compareAndSet(
                    sent,
                    State.HasInteraction.Active.Entered(
                        giveaway = state.giveaway,
                        nickName = chatUsername.orEmpty()
                    )
                )
            }
            is SendGiveawayAnswerUseCase.Result.Failed -> resetStates()
            // This branch assigns the state directly instead of using compareAndSet, so it
            // replaces whatever state is current when the use case returns.
            SendGiveawayAnswerUseCase.Result.AlreadyAnswered -> {
                this.state.value = State.HasInteraction.Active.AnswerAlreadyResponse(
                    state.giveaway,
                    state.email,
                    chatUsername.orEmpty(),
                    true
                )
            }
        }
    }

    /**
     * All the given actions are emitted in order inside one new coroutine. The caller never
     * suspends, even while collectors are slow.
     */
    private fun sendUiAction(vararg action: GiveawayUiAction) {
        viewModelScope.launch { action.forEach { _uiAction.emit(it) } }
    }

    /**
     * The loop repeats only when compareAndSet fails because the state changed between the read
     * and the write; the next pass reads the new state. States without an editable form end the
     * loop unchanged. The editable ones collapse to Minimize.
     */
    fun onCollapse() {
        while (true) {
            when (val currentState = state.value) {
                State.NoInteraction,
                is State.HasInteraction.Inactive.Minimize,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.Entered,
                is State.HasInteraction.Active.EnteredClosed,
                is State.HasInteraction.Active.Wined -> break
                is State.HasInteraction.Active.AnswerAlreadyResponse -> {
                    // The actions are launched before the compareAndSet, so a retried pass
                    // launches them again.
                    sendUiAction(
                        GiveawayUiAction.ClearEmail,
                        GiveawayUiAction.HideKeyboard,
                        GiveawayUiAction.ShowGiveawayMini
                    )
                    val newState = State.HasInteraction.Inactive.Minimize(
                        giveaway = currentState.giveaway
                    )
                    if (state.compareAndSet(currentState, newState)) break
                }
                is State.HasInteraction.Active.Answering -> {
                    sendUiAction(
                        GiveawayUiAction.ClearEmail,
                        GiveawayUiAction.HideKeyboard,
                        GiveawayUiAction.ShowGiveawayMini
                    )
                    val newState = State.HasInteraction.Inactive.Minimize(
                        giveaway = currentState.giveaway
                    )
                    if (state.compareAndSet(currentState, newState)) break
                }
            }
        }
    }

    fun onEmailChanged(email: String) {
        val emailTrimmed = email.trim()
        while (true) {
            when (val currentState = state.value) {
                State.NoInteraction,
                is State.HasInteraction.Inactive.Minimize,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.Entered,
                is State.HasInteraction.Active.EnteredClosed,
                is State.HasInteraction.Active.Wined -> break
                is State.HasInteraction.Active.Answering -> {
                    if (state.compareAndSet(currentState, currentState.copy(email = emailTrimmed))) break
                }
                is State.HasInteraction.Active.AnswerAlreadyResponse -> {
                    val newState = State.HasInteraction.Active.Answering(
                        giveaway = currentState.giveaway,
                        email = emailTrimmed,
                        nickName = currentState.nickName
                    )
                    if (state.compareAndSet(currentState, newState)) break
                }
            }
        }
    }

    /**
     * Has an effect only in Entered. The closed state takes chatUsername rather than the nickname
     * stored in Entered.
     */
    fun onEnteredCloseClicked() {
        if (state.value is State.HasInteraction.Active.Entered) {
            val currentState = state.value as State.HasInteraction.Active.Entered
            state.value = State.HasInteraction.Active.EnteredClosed(
                giveaway = currentState.giveaway,
                nickName = chatUsername.orEmpty()
            )
        }
    }

    /**
     * Opens the form from Minimize with an empty email and the current username, and sends
     * InputTimeout. From EnteredClosed it reopens Entered. Every other state ignores the click.
     */
    fun onExpandClicked() {
        when (val currentState = state.value) {
            is State.HasInteraction.Inactive.Minimize -> {
                sendUiAction(GiveawayUiAction.InputTimeout)
                state.value = State.HasInteraction.Active.Answering(
                    giveaway = currentState.giveaway,
                    email = "",
                    nickName = chatUsername.orEmpty()
                )
            }
            is State.HasInteraction.Active.EnteredClosed -> {
                state.value = State.HasInteraction.Active.Entered(
                    giveaway = currentState.giveaway,
                    nickName = chatUsername.orEmpty()
                )
            }
            else -> Unit
        }
    }

    /**
     * A registered host listener takes over the click, with null url and prompt turned into "".
     * Without a listener, the view is asked to open the url, which may be null.
     */
    fun onGiveawayTermsAndConditionsClicked(url: String?, prompt: String?) {
        if (livestreamImpl.giveawayTermsAndConditionsClickListener != null) {
            livestreamImpl.giveawayTermsAndConditionsClickListener?.onGiveawayTermsAndConditionsClick(
                WidgetType.GIVEAWAY,
                prompt.orEmpty(),
                url.orEmpty(),
                videoInfo
            )
        } else {
            sendUiAction(GiveawayUiAction.OpenTermsAndConditions(url))
        }
    }

    /**
     * Matches onCollapse except for EnteredClosed, which goes back to Entered here. Minimize and
     * expand therefore toggle the entered view.
     */
    fun onMinimizeGiveawayClicked() {
        while (true) {
            when (val currentState = state.value) {
                State.NoInteraction,
                is State.HasInteraction.Inactive.Minimize,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.Entered,
                is State.HasInteraction.Active.Wined -> break
                is State.HasInteraction.Active.EnteredClosed -> {
                    if (state.compareAndSet(
                            currentState,
                            State.HasInteraction.Active.Entered(
                                giveaway = currentState.giveaway,
                                nickName = chatUsername.orEmpty()
                            )
                        )
                    ) break
                }
                is State.HasInteraction.Active.AnswerAlreadyResponse -> {
                    sendUiAction(
                        GiveawayUiAction.ClearEmail,
                        GiveawayUiAction.HideKeyboard,
                        GiveawayUiAction.ShowGiveawayMini
                    )
                    val newState = State.HasInteraction.Inactive.Minimize(
                        giveaway = currentState.giveaway
                    )
                    if (state.compareAndSet(currentState, newState)) break
                }
                is State.HasInteraction.Active.Answering -> {
                    sendUiAction(
                        GiveawayUiAction.ClearEmail,
                        GiveawayUiAction.HideKeyboard,
                        GiveawayUiAction.ShowGiveawayMini
                    )
                    val newState = State.HasInteraction.Inactive.Minimize(
                        giveaway = currentState.giveaway
                    )
                    if (state.compareAndSet(currentState, newState)) break
                }
            }
        }
    }

    /**
     * Acts only in Answering and does not check the email itself; validity only feeds
     * isSubmitEnable in the UI state. If interactionListener returns true, the host handles the
     * join. The state is then written back unchanged, which succeeds and ends the loop.
     */
    fun onSubmitClicked() {
        while (true) {
            when (val currentState = state.value) {
                State.NoInteraction,
                is State.HasInteraction.Inactive.Minimize,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.Entered,
                is State.HasInteraction.Active.EnteredClosed,
                is State.HasInteraction.Active.Wined,
                is State.HasInteraction.Active.AnswerAlreadyResponse -> break
                is State.HasInteraction.Active.Answering -> {
                    val needToHandleManually = livestreamImpl.interactionListener
                        ?.onUserJoinGiveaway(
                            videoInfo,
                            Livestream.GiveawayInteraction(currentState.giveaway.prompt.orEmpty())
                        ) == true
                    // If the listener is null or returns false, the answer is sent in the
                    // background and the form moves to Sending. A failed compareAndSet repeats
                    // this whole branch, including the listener call and the launch.
                    val newState = if (needToHandleManually) {
                        currentState
                    } else {
                        viewModelScope.launch { sendGiveawayAnswer(currentState) }
                        sendUiAction(GiveawayUiAction.HideKeyboard)
                        State.HasInteraction.Active.Sending(
                            giveaway = currentState.giveaway,
                            email = currentState.email
                        )
                    }
                    if (state.compareAndSet(currentState, newState)) break
                }
            }
        }
    }

    /**
     * Returns true when the touch was used to minimize an open form (Answering or
     * AnswerAlreadyResponse), and false in every other state. The cast always succeeds because
     * both matched types extend HasInteraction.
     */
    fun onTouched(): Boolean {
        return when (val currentState = state.value) {
            State.NoInteraction,
            is State.HasInteraction.Inactive.Minimize,
            is State.HasInteraction.Active.Sending,
            is State.HasInteraction.Active.Sent,
            is State.HasInteraction.Active.Entered,
            is State.HasInteraction.Active.EnteredClosed,
            is State.HasInteraction.Active.Wined -> false
            is State.HasInteraction.Active.Answering,
            is State.HasInteraction.Active.AnswerAlreadyResponse -> {
                sendUiAction(
                    GiveawayUiAction.ClearEmail,
                    GiveawayUiAction.HideKeyboard,
                    GiveawayUiAction.ShowGiveawayMini
                )
                state.value = State.HasInteraction.Inactive.Minimize(
                    giveaway = (currentState as State.HasInteraction).giveaway
                )
                true
            }
        }
    }

    /**
     * Resets from any state, not only from Wined.
     */
    fun onWinedCloseClicked() {
        resetStates()
    }

    /**
     * NoInteraction means no giveaway is shown. Every other state carries a giveaway and is either
     * Inactive (minimized) or Active (an expanded view).
     */
    sealed interface State {
        object NoInteraction : State

        /**
         * isSubmitEnable follows the email check in the editable states. It is forced true while
         * Sending. EnteredClosed sets only its own flag, and NoInteraction gives the defaults.
         */
        fun toGiveawayUiState(): GiveawayUiState {
            // Inactive shows only the prompt with isActive false. The form states (Answering,
            // AnswerAlreadyResponse, Sending, Sent) set isLaunch and carry the terms. Entered
            // shows the nickname but no prompt, and Wined carries the winner fields.
            return when (this) {
                NoInteraction -> GiveawayUiState()
                is HasInteraction.Inactive -> {
                    GiveawayUiState(
                        isActive = false,
                        giveawayPrompt = giveaway.prompt,
                    )
                }
                is HasInteraction.Active -> {
                    when (this) {
                        is HasInteraction.Active.AnswerAlreadyResponse -> GiveawayUiState(
                            isVisible = true,
                            isActive = true,
                            isLaunch = true,
                            email = email,
                            giveawayPrompt = giveaway.prompt,
                            termsAndServices = giveaway.termsAndConditions,
                            isAlreadyAnswer = true,
                            isSubmitEnable = email.isValidEmail()
                        )
                        is HasInteraction.Active.Answering -> GiveawayUiState(
                            isVisible = true,
                            isActive = true,
                            isLaunch = true,
                            email = email,
                            giveawayPrompt = giveaway.prompt,
                            termsAndServices = giveaway.termsAndConditions,
                            isSubmitEnable = email.isValidEmail()
                        )
                        is HasInteraction.Active.Entered -> GiveawayUiState(
                            isVisible = true,
                            isActive = true,
                            nickName = nickName,
                            isEntered = true
                        )
                        is HasInteraction.Active.Sending -> GiveawayUiState(
                            isVisible = true,
                            isActive = true,
                            isLaunch = true,
                            giveawayPrompt = giveaway.prompt,
                            termsAndServices = giveaway.termsAndConditions,
                            isSending = true,
                            isSubmitEnable = true
                        )
                        is HasInteraction.Active.Sent -> GiveawayUiState(
                            isVisible = true,
                            isActive = true,
                            isLaunch = true,
                            giveawayPrompt = giveaway.prompt,
                            termsAndServices = giveaway.termsAndConditions,
                            isSent = true
                        )
                        is HasInteraction.Active.Wined -> GiveawayUiState(
                            isVisible = true,
                            isActive = true,
                            giveawayPrompt = giveaway.prompt,
                            winners = giveaway.winners.orEmpty(),
                            giveawayEmoji = giveaway.giveawayCelebrationEmoji,
                            isWined = true,
                            isWinnerProcess = giveaway.isWinnerProcess,
                            winnersCount = giveaway.winnersCount
                        )
                        is HasInteraction.Active.EnteredClosed -> {
                            GiveawayUiState(isEnteredClose = true)
                        }
                    }
                }
            }
        }

        /**
         * Requires a non-empty string whose whole text matches the email pattern of the Android
         * platform. Surrounding spaces would make it fail, which is why onEmailChanged trims the
         * input.
         */
        private fun String.isValidEmail(): Boolean = isNotEmpty() &&
            Patterns.EMAIL_ADDRESS.matcher(this).matches()

        private fun String.isValidAnswer(): Boolean = isNotEmpty()

        /**
         * The shared giveaway property lets callers such as onTouched read the giveaway without
         * matching on each subtype.
         */
        sealed interface HasInteraction : State {
            val giveaway: Interaction.Giveaway

            sealed interface Inactive : HasInteraction {
                /**
                 * Holds only the giveaway. The email and nickname are rebuilt when the form is
                 * expanded again.
                 */
                data class Minimize(override val giveaway: Interaction.Giveaway) : Inactive
            }

            sealed interface Active : HasInteraction {
                /**
                 * Created only after the AlreadyAnswered result, with the flag set to true.
                 * Editing the email turns it back into Answering.
                 */
                data class AnswerAlreadyResponse(
                    override val giveaway: Interaction.Giveaway,
                    val email: String,
                    val nickName: String,
                    val isAlreadyResponse: Boolean
                ) : Active

                /**
                 * The only state from which onSubmitClicked sends an answer. email holds the
                 * trimmed input.
                 */
                data class Answering(
                    override val giveaway: Interaction.Giveaway,
                    val email: String,
                    val nickName: String
                ) : Active

                /**
                 * Entered and EnteredClosed form a pair that close, expand and minimize switch
                 * between, keeping the same giveaway.
                 */
                data class Entered(
                    override val giveaway: Interaction.Giveaway,
                    val nickName: String
                ) : Active

                data class EnteredClosed(
                    override val giveaway: Interaction.Giveaway,
                    val nickName: String
                ) : Active

                /**
                 * giveaway and email are everything that sendGiveawayAnswer compares, when it
                 * rebuilds this state, to tell whether the user has acted since submitting.
                 */
                data class Sending(
                    override val giveaway: Interaction.Giveaway,
                    val email: String
                ) : Active

                /**
                 * Built with an empty email in sendGiveawayAnswer, and the later compareAndSet
                 * rebuilds it the same way.
                 */
                data class Sent(
                    override val giveaway: Interaction.Giveaway,
                    val email: String
                ) : Active

                /**
                 * Set from a Pinned event. onWinedCloseClicked or an UnPinned event leave it
                 * through resetStates.
                 */
                data class Wined(override val giveaway: Interaction.Giveaway) : Active
            }
        }
    }
}
