/*
 * Reacts to a SharedEvent on a ProductsFragment. An impressions-visible event schedules a
 * non-repeating impressions check, and a clear-selection event empties the view model's
 * impressedProducts. The two type checks run independently.
 */
package com.zendevia.shopping.internal.products

import com.zendevia.shopping.internal.shared.ClearSelectionEvent
import com.zendevia.shopping.internal.shared.ImpressionsVisibleEvent
import com.zendevia.shopping.internal.shared.SharedEvent

internal class ProductsStateEffect(val event: SharedEvent, val productsView: ProductsFragment) {

    fun handle() {
        if (event is ImpressionsVisibleEvent) {
            productsView.impressionsTracker.scheduleImpressionsCheckNoRepeat()
        }
        if (event is ClearSelectionEvent) {
            productsView.viewModel.impressedProducts.clear()
        }
    }
}
