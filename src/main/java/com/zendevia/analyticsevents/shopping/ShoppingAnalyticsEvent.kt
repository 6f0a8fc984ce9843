package com.zendevia.analyticsevents.shopping

import com.zendevia.analyticsevents.AnalyticsEvent
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.product.Product

/**
 * Every shopping event carries the VideoInfo of the video it happened on, so handlers can
 * attribute it without other context.
 */
sealed interface ShoppingAnalyticsEvent : AnalyticsEvent {
    val videoInfo: VideoInfo

    /**
     * Triggered when list of products have been shown on screen
     */
    data class OnProductListImpression(
        override val videoInfo: VideoInfo,
        val productList: List<Product>
    ) : ShoppingAnalyticsEvent

    /**
     * Triggered when a product is highlighted
     */
    data class OnHighLightProductImpression(
        override val videoInfo: VideoInfo,
        val product: Product
    ) : ShoppingAnalyticsEvent

}
