/*
 * Translates shopping UI events into visitor tracking events. An extension function on
 * ShoppingEvent, scoped inside an object, switches on the event's subtype and builds the matching
 * TrackingEvent.VisitorEvent.Shopping. Each branch derives the playable from the feed element and
 * passes the play id and feed element payload through unchanged. It adds only the fields that
 * subtype carries.
 */
package com.zendevia.shopping

import com.zendevia.common.feed.FeedElement
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.AddToCart
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.ClickCustomCTAButton
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.ClickPdpLink
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.ClickProductCard
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.ClickProductListItem
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.ClickShoppingBag
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.ClickShoppingCart
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.CreateProductListItemImpression
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.DismissProductSummary
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.HighLightProductCardImpression
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.ProductCardImpression
import com.zendevia.shopping.internal.toProductPayload
import com.zendevia.uikit.toPlayable

/**
 * Stateless holder whose extension is a member, so callers need ShoppingEventsMapper in scope, for
 * example through with(ShoppingEventsMapper), to call toTrackingEvent.
 */
object ShoppingEventsMapper {

    /**
     * feedElement and playId describe where the event happened; feedElementPayload is forwarded
     * as-is as the feed item payload of every resulting event.
     */
    fun ShoppingEvent.toTrackingEvent(
        feedElement: FeedElement,
        playId: String,
        feedElementPayload: Map<String, Any>
    ): TrackingEvent.VisitorEvent.Shopping {
        // The when is used as an expression with no else branch, so the compiler requires every
        // ShoppingEvent subtype to be covered; adding a subtype fails to build until a branch is
        // added here.
        return when (this) {
            is ShoppingEvent.ProductListImpression -> {
                // Only this branch passes arguments by position, so their order must follow the
                // constructor's parameters; productListPayload comes from the event and the last
                // argument is always null.
                CreateProductListItemImpression(
                    feedElement.toPlayable(),
                    playId,
                    feedElementPayload,
                    this.productListPayload,
                    null
                )
            }
            is ShoppingEvent.ProductCardImpression -> {
                // Impression events hold a product, which is turned into a payload here, whereas
                // the click and dismiss branches below already carry productPayload.
                ProductCardImpression(
                    playable = feedElement.toPlayable(),
                    playId = playId,
                    productPayload = product.toProductPayload(),
                    feedItemPayload = feedElementPayload
                )
            }
            is ShoppingEvent.HighLightProductCardImpression -> {
                HighLightProductCardImpression(
                    playable = feedElement.toPlayable(),
                    playId = playId,
                    productPayload = product.toProductPayload(),
                    feedItemPayload = feedElementPayload
                )
            }
            is ShoppingEvent.CtaButtonClick -> {
                // A CTA button click is always reported as AddToCart, whatever its label;
                // ctaLabel, drawerState and unitUrl are carried along on the tracked event.
                AddToCart(
                    playable = feedElement.toPlayable(),
                    playId = playId,
                    productPayload = productPayload,
                    feedItemPayload = feedElementPayload,
                    drawerState = drawerState,
                    unitUrl = unitUrl,
                    ctaLabel = ctaLabel
                )
            }
            is ShoppingEvent.CustomCtaButtonClick -> {
                // Custom CTA clicks keep the button title and whether it was the primary button,
                // on a path separate from AddToCart.
                ClickCustomCTAButton(
                    playable = feedElement.toPlayable(),
                    playId = playId,
                    productPayload = productPayload,
                    feedItemPayload = feedElementPayload,
                    drawerState = drawerState,
                    unitUrl = unitUrl,
                    customCtaTitle = customCtaTitle,
                    isCustomCtaPrimary = isCustomCtaPrimary
                )
            }
            is ShoppingEvent.ClickPdpLink -> {
                ClickPdpLink(
                    playable = feedElement.toPlayable(),
                    playId = playId,
                    productPayload = productPayload,
                    feedItemPayload = feedElementPayload,
                    drawerState = drawerState,
                    url = url
                )
            }
            is ShoppingEvent.ClickProductCart -> {
                // ClickProductCart maps to the ClickProductCard tracking event, with
                // isCustomProductCard telling standard and custom cards apart.
                ClickProductCard(
                    playable = feedElement.toPlayable(),
                    playId = playId,
                    productPayload = productPayload,
                    feedItemPayload = feedElementPayload,
                    isCustomProductCard = isCustomProductCard
                )
            }
            is ShoppingEvent.ClickProductListItem -> {
                ClickProductListItem(
                    playable = feedElement.toPlayable(),
                    playId = playId,
                    productPayload = productPayload,
                    feedItemPayload = feedElementPayload
                )
            }
            is ShoppingEvent.ClickShoppingBag -> {
                ClickShoppingBag(
                    playable = feedElement.toPlayable(),
                    playId = playId,
                    productPayload = productPayload,
                    feedItemPayload = feedElementPayload
                )
            }
            is ShoppingEvent.ClickShoppingCart -> {
                ClickShoppingCart(
                    playable = feedElement.toPlayable(),
                    playId = playId,
                    productPayload = productPayload,
                    feedItemPayload = feedElementPayload
                )
            }
            is ShoppingEvent.DismissProductSummary -> {
                // Dismissal records drawerState alongside the product, as the CTA and PDP link
                // branches do.
                DismissProductSummary(
                    playable = feedElement.toPlayable(),
                    playId = playId,
                    productPayload = productPayload,
                    feedItemPayload = feedElementPayload,
                    drawerState = drawerState
                )
            }
            is ShoppingEvent.ProductDetailsImpression -> {
                // Written fully qualified because this tracking class is not imported, unlike its
                // siblings.
                com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.ProductDetailsImpression(
                    playable = feedElement.toPlayable(),
                    playId = playId,
                    productPayload = productPayload,
                    feedItemPayload = feedElementPayload
                )
            }
        }
    }
}
