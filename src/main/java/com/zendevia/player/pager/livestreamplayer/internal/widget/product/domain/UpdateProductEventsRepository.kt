package com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain

import com.zendevia.common.product.Product
import kotlinx.coroutines.flow.Flow

/** The stream's product list each time the channel sends a new one. */
internal interface UpdateProductEventsRepository {
    val updateProductsEventsFlow: Flow<List<Product>?>
}
