/*
 * Suspends while collecting the view model's productsState, handing every state to a
 * ProductsDataCollector.
 */
package com.zendevia.shopping.internal.products

internal class ProductsStateCollector(val productsView: ProductsView) {

    suspend fun collectState() {
        productsView.viewModel.value.productsState.collect(ProductsDataCollector(productsView))
    }
}
