/*
 * Suspends until the hydrator's products flow, wrapped in a FirstValueCollector, yields its first
 * value, then returns that product list.
 */
package com.zendevia.shopping.internal.shared

import com.zendevia.shopping.internal.ProductFetchScope
import com.zendevia.common.product.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class ProductsFirstLoader(val hydrator: ProductFetchScope) : suspend (CoroutineScope) -> List<Product> {
    override suspend fun invoke(scope: CoroutineScope): List<Product> = FirstValueCollector(
        hydrator.productsFlow
    ).first()
}
