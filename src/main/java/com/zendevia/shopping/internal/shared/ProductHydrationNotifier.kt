/*
 * Passes the given products and fetch scope to the host's product hydration listener, together
 * with video info that the store builds at call time. If no listener is set, the video info is
 * still built but nothing is called.
 */
package com.zendevia.shopping.internal.shared

import com.zendevia.common.product.Product
import com.zendevia.shopping.internal.ProductFetchScope
import kotlinx.coroutines.CoroutineScope

internal class ProductHydrationNotifier(
    private val owner: ShoppingStateStore,
    private val products: List<Product>,
    private val hydrator: ProductFetchScope
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val videoInfo = owner.buildVideoInfo()

        owner.shoppingImpl.productHydrationListener?.onProductHydration(
            products,
            hydrator,
            videoInfo
        )
    }
}
