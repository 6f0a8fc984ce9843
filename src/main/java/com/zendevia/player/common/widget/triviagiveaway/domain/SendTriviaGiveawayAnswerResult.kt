package com.zendevia.player.common.widget.triviagiveaway.domain

/** The outcome of sending the answers of a trivia giveaway. */
sealed class SendTriviaGiveawayAnswerResult {
    object Success : SendTriviaGiveawayAnswerResult()

    object AlreadyAnswered : SendTriviaGiveawayAnswerResult()

    data class Failed(val message: String) : SendTriviaGiveawayAnswerResult()
}
