package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.player.common.Playable

/**
 * Because the hierarchy is sealed, a when over event types can be exhaustive without an else
 * branch.
 */
public sealed class TrackingEvent {
    public sealed class VisitorEvent : TrackingEvent() {
        public sealed class Shopping : VisitorEvent() {

            /**
             * Represents the event for when a Shopping Bag is clicked
             */
            public data class ClickShoppingBag(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>
            ) : Shopping() {
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        // The builder receiver is cast so that the BasePixelEventRequest helpers
                        // can be called on it. A builder of any other type throws
                        // ClassCastException here.
                        this as BasePixelEventRequest
                        // The layout is always reported as "fullscreen", whatever the playable.
                        putEventProperty("player_layout", "fullscreen")
                        putEventPropertiesRaw(feedItemPayload)
                        // Product fields are added after the feed item fields.
                        putEventPropertiesRaw(productPayload.toMap())
                    }
                }

                public companion object {
                    public const val EVENT_NAME: String = "commerce:click_shopping_bag"
                }
            }

            /**
             * Represents the event for when a Shopping Cart is clicked
             */
            public data class ClickShoppingCart(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>
            ) : Shopping() {
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        this as BasePixelEventRequest
                        putEventProperty("player_layout", "fullscreen")
                        putEventPropertiesRaw(feedItemPayload)
                        putEventPropertiesRaw(productPayload.toMap())
                    }
                }

                public companion object {
                    public const val EVENT_NAME: String = "commerce:click_shopping_cart"
                }
            }

            /**
             * Represents the impression event of a Product List Item
             */
            public data class CreateProductListItemImpression(
                override val playable: Playable?,
                override val playId: String?,
                val feedItemPayload: Map<String, Any>,
                val productListPayload: List<Map<String, Any>>,
                override val productPayload: ProductPayload?
            ) : Shopping() {
                /**
                 * Only the product list is sent for this event. productPayload may be null and is
                 * never read.
                 */
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        this as BasePixelEventRequest
                        putEventProperty("player_layout", "fullscreen")

                        // The product list is stored under "products" in the serialized event properties
                        val map = getEventPropertiesMap()
                        map["products"] = productListPayload
                        // The map is serialized with gson and stored back under "event_properties"
                        // as a JSON string. This happens before the feed item payload is added.
                        properties["event_properties"] = gson.value.toJson(map)

                        putEventPropertiesRaw(feedItemPayload)
                    }
                }

                public companion object {
                    public const val EVENT_NAME: String = "commerce:product_list_item_impression"
                }
            }

            public companion object
        }

        public companion object
    }
}
