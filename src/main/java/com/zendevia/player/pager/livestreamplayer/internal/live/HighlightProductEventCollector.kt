/*
 * Applies highlight events from a flow to the view model's shared state: the highlightedProducts
 * collection and the products state flow. Highlight events change both. Reset and un-highlight
 * events change only highlightedProducts.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.HighlightProductEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class HighlightProductEventCollector(
    private val viewModel: LiveViewModel
) : FlowCollector<HighlightProductEvent> {

    override suspend fun emit(value: HighlightProductEvent) {
        // Every subtype gets its own branch, and none returns a value.
        when (value) {
            is HighlightProductEvent.SingleProduct.Highlighted -> {
                viewModel.highlightedProducts.add(value.product)
                // update from kotlinx.coroutines may run the lambda more than once under
                // contention, so the lambda only maps and has no side effects.
                viewModel.products.update {
                    it.map { product ->
                        // Only the matching product is copied; all others stay unchanged
                        if (product.internalId == value.product.id) {
                            product.copy(
                                isHighlighted = true
                            )
                        } else {
                            product
                        }
                    }
                }
            }
            is HighlightProductEvent.MultipleProduct.Highlighted -> {
                viewModel.highlightedProducts.addAll(value.products)
                viewModel.products.update {
                    it.map { product ->
                        if (value.products.any { highlightedProduct -> highlightedProduct.id == product.internalId }) {
                            product.copy(
                                isHighlighted = true
                            )
                        } else {
                            product
                        }
                    }
                }
            }
            is HighlightProductEvent.Reset -> {
                // The collection is cleared before it is refilled, so afterwards it holds exactly
                // the event's list.
                viewModel.highlightedProducts.clear()
                viewModel.highlightedProducts.addAll(value.highlightProducts)
            }
            is HighlightProductEvent.SingleProduct.UnHighlighted -> {
                // In this branch and the next, products is not updated, so isHighlighted flags
                // already set on products stay as they were.
                viewModel.highlightedProducts.remove(value.product)
            }
            is HighlightProductEvent.MultipleProduct.UnHighlighted -> {
                viewModel.highlightedProducts.removeAll(value.products)
            }
        }
    }
}
