/*
 * Immutable trivia giveaway record: prompt, optional description and terms, winner count and an
 * ordered question list.
 */
package com.zendevia.channelconn.triviagiveaway

data class LivestreamTriviaGiveaway(
    val id: String,
    val prompt: String,
    val description: String?,
    val giveawayCelebrationEmoji: String,
    val winnersCount: Int,
    val termsAndConditions: String?,
    val questions: List<LivestreamTriviaGiveawayQuestion>
)
