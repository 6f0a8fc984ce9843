/*
 * Returns the given products, or the result of a ProductsFirstLoader if it finishes within 5000
 * ms. Work starts only when a product hydration listener is set and the list is non-empty; a
 * ProductHydrationNotifier then runs on the IO dispatcher, sharing one ProductFetchScope with the
 * loader.
 */
package com.zendevia.shopping.internal.shared

import com.zendevia.common.product.Product
import com.zendevia.shopping.internal.ProductFetchScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.TimeoutCancellationException

internal suspend fun CoroutineScope.prefetchProducts(
    store: ShoppingStateStore,
    products: List<Product>
): List<Product> {
    // Without a listener or with no products, the input list is returned unchanged.
    if (store.shoppingImpl.productHydrationListener == null || products.isEmpty()) {
        return products
    }
    val fetchScope = ProductFetchScope(products)

    try {
        async(Dispatchers.IO, block = ProductHydrationNotifier(store, products, fetchScope))
        return try {
            // Waits at most 5000 ms; on timeout, or any other exception, the caller gets the
            // original list.
            withTimeout(5000, ProductsFirstLoader(fetchScope))
        } catch (e: TimeoutCancellationException) {
            // Return fallback (original products)
            products
        }
    } catch (e: Exception) {
        return products
    } finally {
        // Runs on every exit after the fetch scope is built, cancelling whatever that scope still
        // has running.
        fetchScope.scope.coroutineContext.cancelChildren()
    }
}
