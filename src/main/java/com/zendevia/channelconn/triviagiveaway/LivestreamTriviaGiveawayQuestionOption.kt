/*
 * Holds one answer choice: its text, an optional confetti string and whether it is correct.
 */
package com.zendevia.channelconn.triviagiveaway

data class LivestreamTriviaGiveawayQuestionOption constructor(
    val text: String,
    val confetti: String?,
    val isCorrect: Boolean
)
