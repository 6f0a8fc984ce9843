/*
 * Describes giveaway highlight changes as a closed set: either a reset with an optional entity, or
 * a single event that always carries one entity, so a when over them can be exhaustive.
 */
package com.zendevia.channelconn.giveaway

import com.zendevia.channelconn.LivestreamEntity

/**
 * @suppress
 */
public sealed interface LivestreamGiveawayHighlightEvent {

    /**
     * Resets the current LivestreamGiveaway event
     */
    public data class ResetEvent(
        val highlightedGiveawayEntity: LivestreamEntity.GiveawayEntity?
    ) : LivestreamGiveawayHighlightEvent

    /**
     * An event about a single giveaway.
     * @property giveawayEntity The associated giveaway entity.
     */
    public sealed interface SingleEvent : LivestreamGiveawayHighlightEvent {
        /**
         * All three subtypes override this, so callers can read the entity without matching the
         * subtype first.
         */
        public val giveawayEntity: LivestreamEntity.GiveawayEntity
        public data class Launched(override val giveawayEntity: LivestreamEntity.GiveawayEntity) : SingleEvent
        public data class Highlighted(override val giveawayEntity: LivestreamEntity.GiveawayEntity) : SingleEvent
        public data class UnHighlighted(override val giveawayEntity: LivestreamEntity.GiveawayEntity) : SingleEvent
    }
}
