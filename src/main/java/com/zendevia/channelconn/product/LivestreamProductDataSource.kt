package com.zendevia.channelconn.product

import kotlinx.coroutines.flow.Flow

/** The products of a livestream's channel, with their deals, highlights and sold-out states. */
interface LivestreamProductDataSource {
    val productsFlow: Flow<List<LivestreamProduct>>
    val productHighlightEventFlow: Flow<LivestreamProductHighlightEvent>
    val productDisableEventFlow: Flow<LivestreamProductDisableEvent>
}
