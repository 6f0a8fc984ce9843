/*
 * Sealed, so a when over these actions must cover every case; OpenTermsAndConditions is the only
 * one that carries data, a link that may be null.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation

/** One-shot commands from the giveaway view model to its view. */
internal sealed interface GiveawayUiAction {
    object ClearEmail : GiveawayUiAction
    object HideKeyboard : GiveawayUiAction
    object ShowKeyboard : GiveawayUiAction
    object InputTimeout : GiveawayUiAction
    object ShowGiveawayMini : GiveawayUiAction
    object HideGiveawayMini : GiveawayUiAction
    object NotifyGiveawayAnswered : GiveawayUiAction
    data class OpenTermsAndConditions(val url: String?) : GiveawayUiAction
}
