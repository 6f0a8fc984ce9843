/*
 * Applies each trivia giveaway UI state to the view: it copies the state's flags onto the view's
 * fields, shows or hides the root, then runs exactly one setup method chosen by the state's phase,
 * passing onLaunched through.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class TriviaGiveawayUiStateCollector(
    private val view: TriviaGiveawayView,
    private val onVisibilityChanged: (Boolean) -> Unit,
    private val onLaunched: (isItemLoop: Boolean) -> Unit,
) : FlowCollector<TriviaGiveawayUiState> {

    override suspend fun emit(state: TriviaGiveawayUiState) {
        // Compared before the assignment below, so onVisibilityChanged fires only when visibility
        // actually flips, not on every emission.
        if (view.isWidgetVisible != state.isVisible) {
            onVisibilityChanged(state.isVisible)
        }
        view.isWidgetVisible = state.isVisible
        view.isActive = state.isActive
        view.isSend = state.isSending || state.isSent
        view.isEntered = state.isEntered || state.isWined
        view.isKeyboardOpen = state.isKeyboardOpen
        view.binding.root.visibility = if (state.isVisible) View.VISIBLE else View.GONE

        // The first true flag wins: a state with both isAnsweringQuestion and isEntered gets only
        // setupAnswerQuestion, and one with no flag set falls to setupHidden.
        when {
            state.isAnsweringQuestion -> {
                view.setupAnswerQuestion(state, onLaunched)
            }

            state.isAnsweringEmail -> {
                view.setupAnswerEmail(state, onLaunched)
            }

            state.isEntered -> {
                view.setupEntered(state, onLaunched)
            }

            state.isEnteredClose -> {
                view.setupEnteredClose(onLaunched)
            }

            state.isRevealedAnswer -> {
                view.setupRevealedAnswer(state, onLaunched)
            }

            state.isWined -> {
                view.setupWined(state, onLaunched)
            }

            else -> {
                view.setupHidden(onLaunched)
            }
        }
    }
}
