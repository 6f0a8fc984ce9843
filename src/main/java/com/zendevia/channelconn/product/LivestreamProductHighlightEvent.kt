/*
 * Three shapes of highlight change share one sealed root, so a when over it can be exhaustive: a
 * reset carries the full highlighted list, a single event one product entity, and a multi event
 * several.
 */
package com.zendevia.channelconn.product

import com.zendevia.channelconn.LivestreamEntity

/** A change of the highlighted products: one, several, or all of them at once. */
sealed interface LivestreamProductHighlightEvent {
    data class ResetEvent(val highlightedProductEntities: List<LivestreamEntity.ProductEntity>) :
        LivestreamProductHighlightEvent

    sealed interface SingleEvent : LivestreamProductHighlightEvent {
        val productEntity: LivestreamEntity.ProductEntity

        data class Highlighted(override val productEntity: LivestreamEntity.ProductEntity) : SingleEvent
        data class UnHighlighted(override val productEntity: LivestreamEntity.ProductEntity) : SingleEvent
    }

    /**
     * Highlighted and UnHighlighted exist under both SingleEvent and MultiEvent, so refer to them
     * by qualified name.
     */
    sealed interface MultiEvent : LivestreamProductHighlightEvent {
        val productEntities: List<LivestreamEntity.ProductEntity>

        data class Highlighted(override val productEntities: List<LivestreamEntity.ProductEntity>) : MultiEvent
        data class UnHighlighted(override val productEntities: List<LivestreamEntity.ProductEntity>) : MultiEvent
    }
}
