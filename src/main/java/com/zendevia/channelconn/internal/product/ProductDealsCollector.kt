/*
 * Turns websocket messages into product lists for the wrapped collector. The data source parses
 * the products and stores the deals. Only supported event types are handled, and a message that
 * yields no list emits nothing.
 */
package com.zendevia.channelconn.internal.product

import com.zendevia.channelconn.deal.LivestreamProductDeal
import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.product.LivestreamProduct
import kotlinx.coroutines.flow.FlowCollector

internal class ProductDealsCollector(
    private val collector: FlowCollector<List<LivestreamProduct>>,
    private val dataSource: ProductDataSource
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {

        if (!ProductDataSource.SUPPORTED_EVENTS.contains(value.eventType)) return

        val result = when (value.eventType) {
            // A successful reply carries the deals, which are stored before the products are parsed
            "phx_reply" -> if (value.status != "error") {
                // A missing or non-list "deals" entry still replaces the stored deals, with an
                // empty list, which clears any earlier discounts.
                value.payload["deals"]
                    .let { if (it is List<*>) it else null }
                    .orEmpty()
                    .map { dataSource.gson.toJson(it) }
                    .map { dataSource.gson.fromJson(it, LivestreamProductDeal::class.java) }
                    .also { dataSource.deals = it }
                    .let { dataSource.parseProducts(value) }
            } else null
            "update_product" -> dataSource.parseProducts(value)
            else -> null
        }
        // A null result, from an error reply or a payload without a product list, emits nothing,
        // while an empty list is still emitted.
        result?.also { collector.emit(it) }
    }
}
