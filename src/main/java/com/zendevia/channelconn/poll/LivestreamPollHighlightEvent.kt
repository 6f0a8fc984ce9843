/*
 * Events for poll highlighting: single events highlight or unhighlight one poll entity, while a
 * reset carries one poll entity or null.
 */
package com.zendevia.channelconn.poll

import com.zendevia.channelconn.LivestreamEntity

sealed interface LivestreamPollHighlightEvent {

    sealed interface SingleEvent : LivestreamPollHighlightEvent {
        /**
         * Declared on SingleEvent so callers can read the poll without checking which subtype they
         * hold.
         */
        val pollEntity: LivestreamEntity.PollEntity

        data class Highlighted(
            override val pollEntity: LivestreamEntity.PollEntity
        ) : SingleEvent

        data class UnHighlighted(
            override val pollEntity: LivestreamEntity.PollEntity
        ) : SingleEvent
    }

    data class ResetEvent(
        val highlightedPollEntity: LivestreamEntity.PollEntity?
    ) : LivestreamPollHighlightEvent

}
