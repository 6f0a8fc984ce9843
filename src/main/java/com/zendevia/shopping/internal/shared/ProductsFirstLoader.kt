package com.zendevia.shopping.internal.shared

import com.zendevia.shopping.internal.ProductFetchScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class ProductsFirstLoader(val hydrator: ProductFetchScope) {
    /**
     * Suspends until the first value; first() throws NoSuchElementException if the flow completes
     * without emitting.
     */
    suspend operator fun invoke(scope: CoroutineScope) = FirstValueCollector(
        hydrator.productsFlow
    ).first()
}
