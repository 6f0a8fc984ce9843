package com.zendevia.channelconn.product

import com.zendevia.channelconn.LivestreamEntity

/** A change of the disabled (sold-out) products: one, or all of them at once. */
sealed interface LivestreamProductDisableEvent {
    data class ResetEvent(val disabledProductEntities: List<LivestreamEntity.ProductEntity>) :
        LivestreamProductDisableEvent

    sealed interface SingleEvent : LivestreamProductDisableEvent {
        val productEntity: LivestreamEntity.ProductEntity

        data class Disabled(override val productEntity: LivestreamEntity.ProductEntity) : SingleEvent
        data class Enabled(override val productEntity: LivestreamEntity.ProductEntity) : SingleEvent
    }
}
