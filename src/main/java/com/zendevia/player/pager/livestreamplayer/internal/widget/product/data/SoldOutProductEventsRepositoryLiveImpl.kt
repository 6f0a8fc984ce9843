/*
 * Maps each disable event of the data source one to one into a sold-out event. Collecting this
 * flow collects the data source's flow. Nothing is buffered or filtered.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.data

import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.channelconn.product.LivestreamProductDisableEvent
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.SoldOutProductEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The channel's disable events as sold-out events of the products they name. */
internal class SoldOutProductEventsRepositoryLiveImpl(
    dataSource: LivestreamProductDataSource,
) : SoldOutProductEventsRepository {
    /**
     * Only ids are copied into LivestreamProduct, and its other fields take their defaults. For
     * example, a reset naming ids a and b becomes Reset([a, b]), and a single Enabled for c
     * becomes SingleProduct.Enabled(c). Every branch yields an event, so this mapping never emits
     * null.
     */
    override val soldOutProductEventFlow: Flow<SoldOutProductEvent?> = dataSource.productDisableEventFlow.map { event ->
        when (event) {
            is LivestreamProductDisableEvent.ResetEvent ->
                SoldOutProductEvent.Reset(event.disabledProductEntities.map { LivestreamProduct(id = it.id) })
            is LivestreamProductDisableEvent.SingleEvent.Disabled ->
                SoldOutProductEvent.SingleProduct.Disabled(LivestreamProduct(id = event.productEntity.id))
            is LivestreamProductDisableEvent.SingleEvent.Enabled ->
                SoldOutProductEvent.SingleProduct.Enabled(LivestreamProduct(id = event.productEntity.id))
        }
    }
}
