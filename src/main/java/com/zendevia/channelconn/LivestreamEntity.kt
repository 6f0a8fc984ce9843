/*
 * Models the kinds of item a livestream can carry as a sealed set of data classes, each keyed by a
 * string id; being sealed, a when over it can be exhaustive.
 */
package com.zendevia.channelconn

import com.zendevia.channelconn.poll.LivestreamPollTally

sealed interface LivestreamEntity {
    val id: String

    data class QuestionEntity(
        override val id: String
    ) : LivestreamEntity

    data class ProductEntity(
        override val id: String
    ) : LivestreamEntity

    /**
     * Only polls carry a tally and only the two giveaway kinds a winner list; both fields may be
     * null.
     */
    data class PollEntity(
        override val id: String,
        val tally: LivestreamPollTally?
    ) : LivestreamEntity

    data class GiveawayEntity(
        override val id: String,
        val winners: List<String>?,
    ) : LivestreamEntity

    data class TriviaGiveawayEntity(
        override val id: String,
        val winners: List<String>?
    ) : LivestreamEntity

    data class TriviaGiveawayQuestionEntity(
        override val id: String
    ): LivestreamEntity

    data class TriviaGiveawayRevealAnswerEntity(
        override val id: String,
    ): LivestreamEntity

    data class LinkEntity(
        override val id: String
    ) : LivestreamEntity
}
