/*
 * Immutable snapshot of the giveaway widget's display state, replaced as a whole on each change; a
 * no-argument instance is hidden and inactive, has an empty email, expects one winner, and has
 * isWinnerProcess as its only boolean defaulting to true.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation

/**
 * The winners list and winnersCount are separate fields, so nothing here keeps the count equal to
 * the list size.
 */
internal data class GiveawayUiState(
    val winners: List<String> = emptyList(),
    val giveawayEmoji: String? = null,
    val email: String = "",
    val giveawayPrompt: String? = null,
    val nickName: String? = null,
    val termsAndServices: String? = null,
    val isVisible: Boolean = false,
    val isActive: Boolean = false,
    val isLaunch: Boolean = false,
    val isEntered: Boolean = false,
    val isEnteredClose: Boolean = false,
    val isWined: Boolean = false,
    val isWinnerProcess: Boolean = true,
    val winnersCount: Int = 1,
    val isKeyboardOpen: Boolean = false,
    val isSubmitEnable: Boolean = false,
    val isSending: Boolean = false,
    val isSent: Boolean = false,
    val isAlreadyAnswer: Boolean = false
)
