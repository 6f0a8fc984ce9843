/*
 * Defines the closed set of commands the trivia view model sends its view: seven carry no data and
 * one carries a link.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

/** One-shot commands from the trivia giveaway view model to its view. */
internal sealed interface TriviaGiveawayUiAction {
    object ClearEmail : TriviaGiveawayUiAction
    object HideKeyboard : TriviaGiveawayUiAction
    object ShowKeyboard : TriviaGiveawayUiAction
    object InputTimeout : TriviaGiveawayUiAction
    object ShowGiveawayMini : TriviaGiveawayUiAction
    object HideGiveawayMini : TriviaGiveawayUiAction
    object NotifyGiveawayAnswered : TriviaGiveawayUiAction
    /**
     * The link is nullable, so handlers must cope with none.
     */
    data class OpenTermsAndConditions(val url: String?) : TriviaGiveawayUiAction
}
