// Stand-in for the shopping module's scoped module and its event mapper (com/zendevia/shopping/
// Di.kt and ShoppingEventsMapper.kt, outside issue 5; both of another version) at the video page's
// seam: the page's scope gets no shopping bindings (the overlay stand-in needs none), and the
// product impressions the page can report become their shopping tracking events.
package com.zendevia.shopping

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.product.Product
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.ProductPayload
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.uikit.toPlayable

fun shoppingFeatureScopedModule(isForceLightTheme: Boolean): DiModule = module {}

object ShoppingEventsMapper {

    fun toTrackingEvent(
        event: ShoppingEvent,
        feedElement: FeedElement,
        playId: String,
        feedElementPayload: Map<String, Any>,
    ): TrackingEvent.VisitorEvent.Shopping = when (event) {
        is ShoppingEvent.ProductListImpression -> TrackingEvent.VisitorEvent.Shopping.CreateProductListItemImpression(
            feedElement.toPlayable(), playId, feedElementPayload,
            event.productList.map { mapOf("product_id" to it.internalId, "product_name" to it.name) }, null,
        )
        is ShoppingEvent.HighLightProductCardImpression -> TrackingEvent.VisitorEvent.Shopping.HighLightProductCardImpression(
            feedElement.toPlayable(), playId, event.product.toProductPayload(), feedElementPayload,
        )
        is ShoppingEvent.ProductCardImpression -> TrackingEvent.VisitorEvent.Shopping.ProductCardImpression(
            feedElement.toPlayable(), playId, event.product.toProductPayload(), feedElementPayload,
        )
    }

    /** No unit is chosen on a card: the unit's id and URL are empty and its amount 0. */
    private fun Product.toProductPayload() = ProductPayload(
        productId = internalId, productName = name, unitId = "", unitUrl = "", unitAmount = 0.0,
        currencyCode = currency, quantity = "1", variantOptions = emptyMap(), businessStoreId = businessStore.id,
    )
}
