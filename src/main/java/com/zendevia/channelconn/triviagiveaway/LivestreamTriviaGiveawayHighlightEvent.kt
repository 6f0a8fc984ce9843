/*
 * Sealed highlight events, where each SingleEvent subtype narrows the required giveawayEntity to a
 * specific LivestreamEntity kind, so a when over them can be exhaustive.
 */
package com.zendevia.channelconn.triviagiveaway

import com.zendevia.channelconn.LivestreamEntity

sealed interface LivestreamTriviaGiveawayHighlightEvent {

    sealed interface SingleEvent : LivestreamTriviaGiveawayHighlightEvent {
        val giveawayEntity: LivestreamEntity
        data class Launched(override val giveawayEntity: LivestreamEntity.TriviaGiveawayQuestionEntity) :
            SingleEvent

        data class RevealAnswer(override val giveawayEntity: LivestreamEntity.TriviaGiveawayRevealAnswerEntity) :
            SingleEvent

        data class Ended(override val giveawayEntity: LivestreamEntity.TriviaGiveawayEntity) :
            SingleEvent

        data class Wined(override val giveawayEntity: LivestreamEntity.TriviaGiveawayEntity) :
            SingleEvent
    }

    /**
     * Sits outside SingleEvent, so handlers typed on SingleEvent never receive it, and its entity
     * may be null.
     */
    data class ResetEvent(val giveawayEntity: LivestreamEntity?) :
        LivestreamTriviaGiveawayHighlightEvent
}
