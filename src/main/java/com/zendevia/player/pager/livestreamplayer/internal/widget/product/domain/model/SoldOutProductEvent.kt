package com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model

import com.zendevia.common.livestream.LivestreamProduct

/** A change of the sold-out products: one disabled or enabled again, or the whole disabled set after a reset. */
internal sealed interface SoldOutProductEvent {
    data class Reset(val disabledProducts: List<LivestreamProduct>) : SoldOutProductEvent

    sealed interface SingleProduct : SoldOutProductEvent {
        val product: LivestreamProduct

        data class Disabled(override val product: LivestreamProduct) : SingleProduct
        data class Enabled(override val product: LivestreamProduct) : SingleProduct
    }
}
