/*
 * One trivia question with its id, ordered answer options and optional prompt.
 */
package com.zendevia.channelconn.triviagiveaway

data class LivestreamTriviaGiveawayQuestion(
    val id: String,
    val options: List<LivestreamTriviaGiveawayQuestionOption>,
    val prompt: String?
)
