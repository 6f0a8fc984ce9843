/*
 * On each emitted ProductsState, clears the adapter's items and then adds the new ones, so no old
 * entry survives. It then redraws the whole list with notifyDataSetChanged.
 */
package com.zendevia.shopping.internal.products

import kotlinx.coroutines.flow.FlowCollector

internal class ProductsDataCollector(val productsView: ProductsView) : FlowCollector<ProductsState> {

    override suspend fun emit(value: ProductsState) {
        with(productsView.productsAdapter.value) {
            items.clear()
            items.addAll(value.items)
            notifyDataSetChanged()
        }
    }
}
