package com.zendevia.shopping.internal.products

import com.zendevia.shopping.internal.shared.ShoppingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The product list's rows, built from the shopping state each time it changes. */
internal class ProductsFlow(
    private val shoppingStateFlow: Flow<ShoppingState?>,
    private val viewModel: ProductsViewModel,
) : Flow<ProductsState> {
    override suspend fun collect(collector: FlowCollector<ProductsState>) =
        shoppingStateFlow.collect(ShoppingStateToProductsCollector(collector, viewModel))
}
