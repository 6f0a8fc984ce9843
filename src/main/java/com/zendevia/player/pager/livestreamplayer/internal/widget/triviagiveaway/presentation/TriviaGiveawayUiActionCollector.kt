/*
 * Turns each trivia giveaway UI action collected from a flow into an effect: email and keyboard
 * actions touch the view directly, the others go to the caller's callbacks, and unlisted actions
 * do nothing. The input timeout stores its coroutine handle in the view's hideModelJob, so the
 * view and this collector share that timer.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class TriviaGiveawayUiActionCollector(
    private val view: TriviaGiveawayView,
    private val onGiveawayMiniVisible: (Boolean) -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val onGiveawayAnswered: () -> Unit,
    private val onGiveawayTermsAndConditionsOpen: (String) -> Unit,
) : FlowCollector<TriviaGiveawayUiAction> {

    override suspend fun emit(action: TriviaGiveawayUiAction) {
        when (action) {
            TriviaGiveawayUiAction.ClearEmail -> view.binding.email.text.clear()
            TriviaGiveawayUiAction.ShowGiveawayMini -> {
                onGiveawayMiniVisible(true)
            }

            TriviaGiveawayUiAction.HideGiveawayMini -> {
                onGiveawayMiniVisible(false)
            }

            TriviaGiveawayUiAction.HideKeyboard -> {
                with(view) { view.hideKeyboard() }
            }

            TriviaGiveawayUiAction.ShowKeyboard -> {
                with(view) { view.showKeyboard() }
            }

            is TriviaGiveawayUiAction.NotifyGiveawayAnswered -> {
                onGiveawayAnswered()
            }

            is TriviaGiveawayUiAction.OpenTermsAndConditions -> {
                // A null url is dropped, so no callback fires.
                action.url?.let { url ->
                    onGiveawayTermsAndConditionsOpen(url)
                }
            }

            TriviaGiveawayUiAction.InputTimeout -> {
                // Cancelling first keeps only one timer alive, so two timeouts in quick succession
                // leave just the second one counting.
                view.hideModelJob?.cancel()
                view.hideModelJob = lifecycleOwner.lifecycleScope.launch {
                    delay(view.moduleShowTimeOut)
                    // The widget is minimized only if, once the delay ends, the email field is
                    // still shown and empty; any typed character keeps it open.
                    if (view.binding.email.visibility == View.VISIBLE && view.binding.email.text.length == 0) {
                        view.viewModel.onMinimizeGiveawayClicked()
                    }
                }
            }

            else -> Unit
        }
    }
}
