/*
 * Wraps the downstream collector used by ProductStatusFilterFlow.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.product.Product
import kotlinx.coroutines.flow.FlowCollector

internal class ProductStatusFilterCollector(
    private val collector: FlowCollector<List<Product>>
): FlowCollector<List<Product>> {

    // Forwards only non-empty product lists
    override suspend fun emit(value: List<Product>) {
        // When the list is empty, the downstream collector receives no call at all, and collection
        // of the upstream continues.
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }

}
