/*
 * Declares replay analytics events, such as a click on a highlighted product, which carries its
 * store id and currency code.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.analytics

import com.zendevia.common.product.Product

internal sealed interface ReplayEvent {
    class ClickedHighlightedProduct(
        val product: Product,
        val businessStoreId: String,
        val currencyCode: String
    ) : ReplayEvent
}
