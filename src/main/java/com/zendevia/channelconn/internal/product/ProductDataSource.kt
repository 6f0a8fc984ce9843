/*
 * Serves three product flows: product lists from websocket messages, and highlight and disable
 * events from the entity repository. Each flow wraps its upstream in a cold flow that collects
 * through its own collector, passing this instance for shared state. ProductDealsCollector writes
 * the deals list, and parseProducts reads it to discount prices. Deals received in a reply
 * therefore apply to products parsed afterwards, including later update_product messages.
 */
package com.zendevia.channelconn.internal.product

import com.zendevia.channelconn.deal.DiscountType
import com.zendevia.channelconn.deal.LivestreamProductDeal
import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.LivestreamWebSocketManager
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.entity.EntityEventRepository
import com.zendevia.channelconn.product.LivestreamProduct
import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.channelconn.product.LivestreamProductDisableEvent
import com.zendevia.channelconn.product.LivestreamProductHighlightEvent
import com.zendevia.common.player.LivestreamPlayerVersion
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Contains all logic relative to product management, built from livestream messages and entity events.
 */
internal class ProductDataSource(
    internal val playerVersion: LivestreamPlayerVersion,
    messageObservable: MessageObservable,
    livestreamEntityDataSource: EntityEventRepository,
    val gson: Gson
) : LivestreamProductDataSource {

    /**
     * Replaced as a whole by ProductDealsCollector on each successful phx_reply, and read by
     * applyDealDiscount for every parsed product.
     */
    internal var deals: List<LivestreamProductDeal> = emptyList()

    /**
     * Each collection of this flow starts a new collection of the message flow with a fresh
     * ProductDealsCollector, so collectors do not share upstream work.
     */
    override val productsFlow: Flow<List<LivestreamProduct>> =
        (messageObservable as LivestreamWebSocketManager).messageFlow.let { messages ->
            flow { messages.collect(ProductDealsCollector(this, this@ProductDataSource)) }
        }

    private val highlightEventFlow: Flow<LivestreamProductHighlightEvent> =
        livestreamEntityDataSource.highlightFlow.let { events ->
            flow { events.collect(HighlightEventCollector(this, this@ProductDataSource)) }
        }

    private val disableEventFlow: Flow<LivestreamProductDisableEvent> =
        livestreamEntityDataSource.disableFlow.let { events ->
            flow { events.collect(DisableEventCollector(this, this@ProductDataSource)) }
        }

    /**
     * Changes the product's units in place, using the first deal whose productId matches. If no
     * deal matches, or its amount does not parse as a double, prices stay as they are.
     */
    private fun applyDealDiscount(livestreamProduct: LivestreamProduct) {
        val discountAmount = deals
            .firstOrNull { deal -> deal.productId == livestreamProduct.id }
            ?.let { deal ->
                deal.discountAmount.toDoubleOrNull()?.let {
                    deal to it
                }
            }
        discountAmount?.let {
            // The original price keeps the higher of the two before discounting, e.g. price 80 and
            // original 100 at 25 percent give original 100 and price 60.
            livestreamProduct.productUnits.forEach { unit ->
                unit.unitOriginalPrice = maxOf(unit.unitPrice, unit.unitOriginalPrice)
                unit.unitPrice = when (it.first.discountType) {
                    DiscountType.PERCENTAGE -> unit.unitPrice * (1 - (it.second / 100.0))
                    // A fixed discount is floored at zero, so amount 30 on price 20 gives 0.0
                    // rather than a negative price.
                    DiscountType.FIXED_AMOUNT -> maxOf(0.0, unit.unitPrice - it.second)
                    else -> unit.unitPrice
                }
            }
        }
    }

    /**
     * Returns null when the payload has no list under "products", and otherwise a list that can be
     * empty. Items that fail to deserialize are dropped, and the rest are discounted before they
     * are returned.
     */
    internal fun parseProducts(livestreamMessage: LivestreamMessage): List<LivestreamProduct>?
        = livestreamMessage.payload["products"]
                                    .let { if (it is List<*>) it else null }
                                    ?.mapNotNull { product ->
                                        try {
                                            // The payload item is a generic structure, so it is
                                            // serialized back to JSON and read again as
                                            // LivestreamProduct.
                                            gson.fromJson(gson.toJson(product), LivestreamProduct::class.java)
                                        }
                                        catch (ex: JsonSyntaxException) {
                                            null
                                        }?.let {
                                            try {
                                                applyDealDiscount(it)
                                                it
                                            }
                                            catch (ex: JsonSyntaxException) {
                                                null
                                            }
                                        }
                                    }

    override val productHighlightEventFlow = highlightEventFlow
    override val productDisableEventFlow = disableEventFlow

    companion object {
        /**
         * ProductDealsCollector drops every message whose event type is not in this list.
         */
        val SUPPORTED_EVENTS = listOf("update_product", "phx_reply")
    }
}
