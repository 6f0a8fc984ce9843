/*
 * Builds a ProductsAdapter, passing sharedViewModel's value as image loader and the view as click
 * listener.
 */
package com.zendevia.shopping.internal.products

internal class ProductsAdapterProvider(val productsView: ProductsView) : () -> Any {

    override fun invoke(): Any {
        return ProductsAdapter(productsView.sharedViewModel.value, productsView)
    }
}
