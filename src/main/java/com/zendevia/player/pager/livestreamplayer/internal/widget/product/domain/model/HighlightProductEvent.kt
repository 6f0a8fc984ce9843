package com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model

import com.zendevia.common.livestream.LivestreamProduct

/** A change of the highlighted products: one or several highlighted or un-highlighted, or the whole set after a reset. */
internal sealed interface HighlightProductEvent {
    data class Reset(val highlightedProducts: List<LivestreamProduct>) : HighlightProductEvent

    sealed interface SingleProduct : HighlightProductEvent {
        val product: LivestreamProduct

        data class Highlighted(override val product: LivestreamProduct) : SingleProduct
        data class UnHighlighted(override val product: LivestreamProduct) : SingleProduct
    }

    sealed interface MultipleProduct : HighlightProductEvent {
        val products: List<LivestreamProduct>

        data class Highlighted(override val products: List<LivestreamProduct>) : MultipleProduct
        data class UnHighlighted(override val products: List<LivestreamProduct>) : MultipleProduct
    }
}
