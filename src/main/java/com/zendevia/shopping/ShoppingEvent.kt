/*
 * Each subclass is a data class holding what one impression or click carries. That can be
 * products, tracking payloads, the drawer's state, URLs, and CTA labels or titles.
 */
package com.zendevia.shopping

import com.zendevia.common.product.Product
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.AddToCart
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.ProductPayload

/** What the viewer saw or did in the shopping views of a video. */
sealed class ShoppingEvent {
    /**
     * Carries the payload maps and the Product objects side by side.
     */
    data class ProductListImpression(
        val productListPayload: List<Map<String, Any>>,
        val productList: List<Product>,
    ) : ShoppingEvent()
    /**
     * The highlighted and regular card impressions carry the whole Product, not a payload.
     */
    data class HighLightProductCardImpression(val product: Product) : ShoppingEvent()
    data class ProductCardImpression(val product: Product) : ShoppingEvent()
    data class ProductDetailsImpression(val productPayload: ProductPayload) : ShoppingEvent()
    data class CtaButtonClick(
        val productPayload: ProductPayload,
        val drawerState: EventTrackingDrawerState,
        val unitUrl: String,
        val ctaLabel: AddToCart.CtaLabel,
    ) : ShoppingEvent()
    /**
     * Unlike CtaButtonClick, the label here is free text. A flag records whether this custom
     * button is the primary one.
     */
    data class CustomCtaButtonClick(
        val productPayload: ProductPayload,
        val drawerState: EventTrackingDrawerState,
        val unitUrl: String,
        val customCtaTitle: String,
        val isCustomCtaPrimary: Boolean,
    ) : ShoppingEvent()
    /**
     * url is nullable, unlike the unitUrl of the CTA clicks.
     */
    data class ClickPdpLink(
        val productPayload: ProductPayload,
        val drawerState: EventTrackingDrawerState,
        val url: String?,
    ) : ShoppingEvent()
    /**
     * ClickProductCart and ClickProductListItem carry the same fields. The flag tells whether the
     * card is a custom product card.
     */
    data class ClickProductCart(val isCustomProductCard: Boolean, val productPayload: ProductPayload) : ShoppingEvent()
    data class ClickProductListItem(val isCustomProductCard: Boolean, val productPayload: ProductPayload) : ShoppingEvent()
    data class ClickShoppingBag(val productPayload: ProductPayload) : ShoppingEvent()
    data class ClickShoppingCart(val productPayload: ProductPayload) : ShoppingEvent()
    data class DismissProductSummary(
        val productPayload: ProductPayload,
        val drawerState: EventTrackingDrawerState,
    ) : ShoppingEvent()
}
