/*
 * Turns the live channel's product highlight events into the player's HighlightProductEvent model
 * as a flow. Each incoming event is matched by its subtype, and its entities are reduced to
 * products; any entity that is not a product entity is dropped. Highlight events with no usable
 * product become a Reset with an empty list. Unhighlight events with no usable product map to null
 * and are filtered out of the flow. No state is kept between events.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.channelconn.product.LivestreamProductHighlightEvent
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.HighlightProductEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal class HighlightProductEventsRepositoryLiveImpl(
    livestreamProductDataSource: LivestreamProductDataSource,
) : HighlightProductEventsRepository {

    /**
     * mapNotNull drops only the null results, which come from unhighlight events that carry no
     * product entity.
     */
    override val highlightProductEventsFlow: Flow<HighlightProductEvent> = livestreamProductDataSource
        .productHighlightEventFlow
        .mapNotNull { highlightEvent ->
            highlightEvent.toHighlightProductEvent()
        }

    private fun LivestreamProductHighlightEvent.toHighlightProductEvent(): HighlightProductEvent? {
        // There is no else branch, so this when compiles only while it covers every subtype of the
        // source event.
        return when (this) {
            is LivestreamProductHighlightEvent.SingleEvent.Highlighted -> toSingleHighlightEvent()
            is LivestreamProductHighlightEvent.SingleEvent.UnHighlighted -> toSingleUnHighlightEvent()
            is LivestreamProductHighlightEvent.MultiEvent.Highlighted -> toMultipleHighlightEvent()
            is LivestreamProductHighlightEvent.MultiEvent.UnHighlighted -> toMultipleUnHighlightEvent()
            is LivestreamProductHighlightEvent.ResetEvent -> toProductResetEvent()
        }
    }

    /**
     * If the entity is not a product, the event is skipped rather than reset, so current
     * highlights stay as they are.
     */
    private fun LivestreamProductHighlightEvent.SingleEvent.UnHighlighted.toSingleUnHighlightEvent(): HighlightProductEvent.SingleProduct.UnHighlighted? {
        val product = this.productEntity.toProduct()
        return if (product == null) {
            // Unexpected situation, ignore event and return null
            null
        } else {
            HighlightProductEvent.SingleProduct.UnHighlighted(product)
        }
    }

    /**
     * If the entity is not a product, the player gets an empty Reset, which clears every highlight
     * instead of keeping a stale one.
     */
    private fun LivestreamProductHighlightEvent.SingleEvent.Highlighted.toSingleHighlightEvent(): HighlightProductEvent {
        val product = this.productEntity.toProduct()
        return if (product == null) {
            // Unexpected situation, reset
            HighlightProductEvent.Reset(emptyList())
        } else {
            HighlightProductEvent.SingleProduct.Highlighted(product)
        }
    }

    private fun LivestreamProductHighlightEvent.MultiEvent.UnHighlighted.toMultipleUnHighlightEvent(): HighlightProductEvent.MultipleProduct.UnHighlighted? {
        // Example: entities [product A, other entity X] give [A], so the result is
        // UnHighlighted([A]); the event is dropped only when no entity is a product.
        val products = this.productEntities.mapNotNull { entity ->
            entity.toProduct()
        }
        return if (products.isEmpty()) {
            // Unexpected situation, ignore event and return null
            null
        } else {
            HighlightProductEvent.MultipleProduct.UnHighlighted(products)
        }
    }

    private fun LivestreamProductHighlightEvent.MultiEvent.Highlighted.toMultipleHighlightEvent(): HighlightProductEvent {
        val products = this.productEntities.mapNotNull { entity -> entity.toProduct() }
        // This follows the same rule as the single highlight: with no product left, the event
        // becomes an empty Reset.
        return if (products.isEmpty()) {
            // Unexpected situation, reset
            HighlightProductEvent.Reset(emptyList())
        } else {
            HighlightProductEvent.MultipleProduct.Highlighted(products)
        }
    }

    private fun LivestreamProductHighlightEvent.ResetEvent.toProductResetEvent(): HighlightProductEvent.Reset {
        // The Reset lists the products the source reports as highlighted, minus non-product
        // entities, so it may be empty.
        val products = this.highlightedProductEntities.mapNotNull { entity -> entity.toProduct() }
        return HighlightProductEvent.Reset(products)
    }

    /**
     * Only ProductEntity maps to a product, and the product keeps just its id.
     */
    private fun LivestreamEntity.toProduct(): LivestreamProduct? {
        return when (this) {
            is LivestreamEntity.ProductEntity -> LivestreamProduct(id = id)
            else -> null
        }
    }
}
