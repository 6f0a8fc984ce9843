/*
 * Holds the immutable display state of a trivia giveaway widget: prompt, emoji, terms text,
 * entered email and nickname, winners, questions and a current index, plus flags for visibility,
 * answering, keyboard, sending and winning. Being a data class, each change is a new instance made
 * with copy.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

import com.zendevia.common.Interaction

/**
 * Defaults describe a hidden, inactive widget with no questions or winners, except that
 * isWinnerProcess starts true and winnersCount starts at 1.
 */
internal data class TriviaGiveawayUiState(
    val winners: List<String> = listOf(),
    val giveawayEmoji: String? = null,
    val email: String = "",
    val giveawayPrompt: String? = null,
    val nickName: String? = null,
    val termsAndServices: String? = null,
    val isVisible: Boolean = false,

    val isActive: Boolean = false,
    val isAnsweringEmail: Boolean = false,
    val isAnsweringQuestion: Boolean = false,
    val isEntered: Boolean = false,
    val isEnteredClose: Boolean = false,
    val isRevealedAnswer: Boolean = false,
    val isWined: Boolean = false,
    val isWinnerProcess: Boolean = true,
    val winnersCount: Int = 1,

    val isKeyboardOpen: Boolean = false,
    val isSubmitEnable: Boolean = false,
    val isSending: Boolean = false,
    val isSent: Boolean = false,

    val isAlreadyAnswer: Boolean = false,
    val isFirstEmailFilled: Boolean = false,

    val questions: List<Interaction.TriviaGiveaway.TriviaGiveawayQuestion> = emptyList(),

    val currentIndex: Int = 0,
)
