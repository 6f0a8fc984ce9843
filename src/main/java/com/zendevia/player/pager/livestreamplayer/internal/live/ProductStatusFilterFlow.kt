/*
 * Works as a cold Flow: each collect call starts a new collection of upstream through a fresh
 * ProductStatusFilterCollector.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.product.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductStatusFilterFlow(
    private val upstream: Flow<List<Product>>
): Flow<List<Product>> {

    override suspend fun collect(collector: FlowCollector<List<Product>>) {
        // Suspends until upstream completes, and an empty list is never forwarded.
        upstream.collect(ProductStatusFilterCollector(collector))
    }

}
