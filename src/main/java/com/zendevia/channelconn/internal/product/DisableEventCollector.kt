/*
 * Turns entity disable events into product disable events and passes them to the wrapped
 * collector. A disable or enable event is forwarded as a single product event only when its entity
 * is a product entity. A disabled-entities batch becomes a reset that holds only its product
 * entities. Any event without a product entity emits nothing.
 */
package com.zendevia.channelconn.internal.product

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.internal.entity.DisableEntityEvent
import com.zendevia.channelconn.internal.entity.DisabledEntitiesEvent
import com.zendevia.channelconn.internal.entity.EnabledEntityEvent
import com.zendevia.channelconn.internal.entity.EntityDisabledEvent
import com.zendevia.channelconn.product.LivestreamProductDisableEvent
import kotlinx.coroutines.flow.FlowCollector

internal class DisableEventCollector(
    private val collector: FlowCollector<LivestreamProductDisableEvent>,
    private val dataSource: ProductDataSource
) : FlowCollector<DisableEntityEvent> {
    override suspend fun emit(value: DisableEntityEvent) {
        when (value) {
            is EntityDisabledEvent -> when (val productEntity = value.entity) {
                is LivestreamEntity.ProductEntity -> LivestreamProductDisableEvent.SingleEvent.Disabled(productEntity)
                else -> null
            }
            is EnabledEntityEvent -> when (val productEntity = value.entity) {
                is LivestreamEntity.ProductEntity -> LivestreamProductDisableEvent.SingleEvent.Enabled(productEntity)
                else -> null
            }
            is DisabledEntitiesEvent -> if (value.disabledEntities.any { it is LivestreamEntity.ProductEntity })
                // A reset is built only if the batch has at least one product, e.g. [product A,
                // other B, product C] gives ResetEvent([A, C]), while a batch with no products
                // emits nothing.
                LivestreamProductDisableEvent.ResetEvent(value.disabledEntities.filterIsInstance<LivestreamEntity.ProductEntity>())
            else
                null
        }?.also { event ->
            collector.emit(event)
        }
    }
}
