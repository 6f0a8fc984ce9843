/*
 * Reacts to a SharedEvent on a ProductsView, reaching the tracker and view model through their
 * value properties. Impressions-visible schedules a non-repeating impressions check, and
 * clear-selection empties impressedProducts. The else-if runs at most one action.
 */
package com.zendevia.shopping.internal.products

import com.zendevia.shopping.internal.shared.ClearSelectionEvent
import com.zendevia.shopping.internal.shared.ImpressionsVisibleEvent
import com.zendevia.shopping.internal.shared.SharedEvent

internal class ProductsStateExclusiveEffect(val event: SharedEvent, val productsView: ProductsView) {

    fun handle() {
        if (event is ImpressionsVisibleEvent) {
            productsView.impressionsTracker.value.scheduleImpressionsCheckNoRepeat()
        } else if (event is ClearSelectionEvent) {
            productsView.viewModel.value.impressedProducts.clear()
        }
    }
}
