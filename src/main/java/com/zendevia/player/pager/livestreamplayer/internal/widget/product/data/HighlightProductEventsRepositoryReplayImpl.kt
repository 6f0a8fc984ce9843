/*
 * Builds the same highlight event flow for replays, from the recorded action stream. Each new
 * action is mapped on its own. A ResetEvent carries the earlier actions, which are replayed here
 * to work out which products are highlighted at that point; the result is emitted as one Reset.
 * Unlike the live version, highlights with no usable product are dropped rather than turned into
 * an empty Reset. Actions of any other kind are ignored.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.HighlightProductEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal class HighlightProductEventsRepositoryReplayImpl(
    livestreamReplayActionsRepository: LivestreamReplayActionsRepository,
) : HighlightProductEventsRepository {

    override val highlightProductEventsFlow: Flow<HighlightProductEvent> =
        livestreamReplayActionsRepository.actionsFlow
            .mapNotNull { replayEvent ->
                replayEvent.toHighlightProductEvent()
            }

    private fun ReplayEvent<LivestreamReplayAction>.toHighlightProductEvent(): HighlightProductEvent? {
        return when (this) {
            is ReplayEvent.NewEvent -> {
                // Actions that are not highlight actions give null, and the mapNotNull above
                // filters them out.
                mapToHighlightProductEvent(this.data)
            }

            is ReplayEvent.ResetEvent -> {
                // Highlight state is rebuilt from scratch out of previousData, not carried over
                // from earlier emissions.
                val products = getHighlightedProducts(actions = this.previousData)
                HighlightProductEvent.Reset(highlightedProducts = products)
            }
        }
    }

    private fun mapToHighlightProductEvent(action: LivestreamReplayAction): HighlightProductEvent? {
        return when (action) {
            is LivestreamReplayAction.HighlightEntity -> {
                // This returns null from the whole function, so an action whose entity is not a
                // product emits nothing.
                val product = action.entity.toProduct() ?: return null
                HighlightProductEvent.SingleProduct.Highlighted(product = product)
            }

            is LivestreamReplayAction.MultiHighlightEntity -> {
                val products = action.entities.mapNotNull { it.toProduct() }
                if (products.isEmpty()) null else HighlightProductEvent.MultipleProduct.Highlighted(products = products)
            }

            is LivestreamReplayAction.UnhighlightEntity -> {
                val product = action.entity.toProduct() ?: return null
                HighlightProductEvent.SingleProduct.UnHighlighted(product = product)
            }

            is LivestreamReplayAction.MultiUnhighlightEntity -> {
                val products = action.entities.mapNotNull { it.toProduct() }
                if (products.isEmpty()) null else HighlightProductEvent.MultipleProduct.UnHighlighted(products = products)
            }

            else -> null
        }
    }

    private fun LivestreamEntity.toProduct(): LivestreamProduct? {
        return when (this) {
            is LivestreamEntity.ProductEntity -> LivestreamProduct(id = id)
            else -> null
        }
    }

    private fun getHighlightedProducts(actions: List<LivestreamReplayAction>): List<LivestreamProduct> {
        // Example: actions [Highlight A, MultiHighlight [B, C], Unhighlight B] give the products
        // {A, B, C}. A ends false because the multi highlight leaves it out, B ends false because
        // of the unhighlight, and C stays true, so the result is [C].
        val events = actions.mapNotNull { action ->
            mapToHighlightProductEvent(action)
        }

        // mutableSetOf keeps insertion order, so the list follows each product's first appearance
        // in the actions.
        return getUniqueProducts(events = events).filter { item ->
            isHighlighted(product = item, events = events)
        }
    }

    private fun getUniqueProducts(events: List<HighlightProductEvent>): Set<LivestreamProduct> {
        // The mapped events never include Reset, so only the four highlight kinds add products
        // here.
        return events.fold(mutableSetOf<LivestreamProduct>()) { acc, event ->
            when (event) {
                is HighlightProductEvent.MultipleProduct.Highlighted -> acc += event.products
                is HighlightProductEvent.MultipleProduct.UnHighlighted -> acc += event.products
                is HighlightProductEvent.SingleProduct.Highlighted -> acc += event.product
                is HighlightProductEvent.SingleProduct.UnHighlighted -> acc += event.product
                else -> {}
            }
            // The same set instance is returned at each step and built up in place.
            acc
        }
    }

    private fun isHighlighted(product: LivestreamProduct, events: List<HighlightProductEvent>): Boolean {
        // A highlight event sets the state outright: it is true only if the event names the
        // product, so highlighting other products clears this one. An unhighlight event clears the
        // state only when it names the product; otherwise the state is kept. The result is the
        // state after the last event.
        return events.fold(false) { acc, event ->
            when (event) {
                is HighlightProductEvent.MultipleProduct.Highlighted -> event.products.contains(product)
                is HighlightProductEvent.MultipleProduct.UnHighlighted -> if (event.products.contains(product)) false else acc
                is HighlightProductEvent.SingleProduct.Highlighted -> event.product == product
                is HighlightProductEvent.SingleProduct.UnHighlighted -> if (event.product == product) false else acc
                is HighlightProductEvent.Reset -> false
                else -> acc
            }
        }
    }
}
