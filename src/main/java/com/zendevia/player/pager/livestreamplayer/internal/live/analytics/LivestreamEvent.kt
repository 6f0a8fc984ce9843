/*
 * Closed set of livestream analytics events; six objects carry no data, while
 * ClickedHighlightedProduct carries a product, a businessStoreId and a currencyCode.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.analytics

import com.zendevia.common.product.Product

internal sealed interface LivestreamEvent {
    object SendChat: LivestreamEvent
    object SendHeart: LivestreamEvent
    object StartActiveWatch: LivestreamEvent
    object OnUserEngagedWithLiveStream: LivestreamEvent
    object CountDownImpression: LivestreamEvent
    object CountDownAddToCalendarClicked: LivestreamEvent
    class ClickedHighlightedProduct(
        val product: Product,
        val businessStoreId: String,
        val currencyCode: String,
    ): LivestreamEvent
}
