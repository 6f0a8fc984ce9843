/*
 * Converts each list from the data source with toProduct, keeping its order and size, with no
 * filtering or removal of duplicates.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.data

import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.channelconn.product.toProduct
import com.zendevia.common.product.Product
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The product lists of the livestream's channel, as the shopping products. */
internal class UpdateProductEventsRepositoryImpl(
    dataSource: LivestreamProductDataSource,
) : UpdateProductEventsRepository {
    /**
     * The flow type allows null, but this mapping always yields a list, and that list is empty
     * when the source list is empty.
     */
    override val updateProductsEventsFlow: Flow<List<Product>?> =
        dataSource.productsFlow.map { products -> products.map { it.toProduct() } }
}
