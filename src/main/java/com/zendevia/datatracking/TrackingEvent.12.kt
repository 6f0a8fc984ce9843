package com.zendevia.datatracking

import com.zendevia.common.tracking.ProductItem
import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.player.common.Playable

sealed class TrackingEvent {

    abstract val playId: String?

    abstract val playable: Playable?

    sealed class VisitorEvent : TrackingEvent() {
        companion object;

        data class TrackPurchaseEvent(
            private val orderId: String,
            private val value: Double,
            private val currencyCode: String,
            private val countryCode: String,
            private val additionalInfo: Map<String, String>,
            private val products: List<ProductItem>?,
            private val shippingPrice: Double?,
            private val subtotal: Double?,
        ) : VisitorEvent() {

            companion object {
                private const val EVENT_NAME: String = "user:purchase"
                private const val VALUE = "value"
                private const val ORDER_ID = "order_id"
                private const val CURRENCY = "currency"
                private const val COUNTRY = "country"
                private const val SUBTOTAL = "subtotal"
                private const val PRODUCT = "product"
                private const val SHIPPING_PRICE = "shipping_price"
            }

            /**
             * Both start as null because a purchase is not bound to a playback when it is created.
             */
            override var playable: Playable? = null
            override var playId: String? = null

            override fun initialize(vastModel: VastModel) {
                super.initialize(vastModel)

                addPixelRequest(this, EVENT_NAME) {
                    val eventDataMap = mutableMapOf<String, Any>().apply {
                        put(ORDER_ID, orderId)
                        put(VALUE, value)
                        put(CURRENCY, currencyCode)
                        put(COUNTRY, countryCode)
                        // A null optional field is left out rather than sent, since the map takes
                        // only non-null values.
                        shippingPrice?.let { put(SHIPPING_PRICE, it) }
                        subtotal?.let { put(SUBTOTAL, it) }
                        products?.let { put(PRODUCT, it) }
                        // Added last, so an additionalInfo key equal to a fixed key such as
                        // "value" or "order_id" overwrites that field.
                        putAll(additionalInfo)
                    }.toMap()
                    // The purchase data goes under "user_data" next to the request's existing event properties
                    val eventPropertiesMap: MutableMap<String, Any> = getEventPropertiesMap()
                    // Replaces any "user_data" entry already in the event properties.
                    eventPropertiesMap["user_data"] = eventDataMap
                    // The properties are stored as one JSON string, so the map must be complete
                    // before this line; later changes to it are not sent.
                    properties["event_properties"] = gson.toJson(eventPropertiesMap)
                }
            }
        }

        data class VideoClicked(
            override val playable: Playable?,
            val variant: String,
            val videoPosterId: String?,
            val viewPortIds: Set<String>
        ): TrackingEvent.VisitorEvent(){
            companion object {
                private const val FIELD_VIEWPORT_VIDEO_IDS = "_viewport_video_ids"
                private const val EVENT_NAME = "feed:click_video"
            }
            override var playId: String? = null
            override fun initialize(vastModel: VastModel) {
                addPixelRequest(this, EVENT_NAME) {
                    putEventProperty("variant", variant)
                    videoPosterId?.let { putEventProperty("_video_poster_id", it) }
                    putEventProperty(FIELD_VIEWPORT_VIDEO_IDS, viewPortIds)
                }
            }

        }

    }

    /**
     * Does nothing by default; subclasses override it to register their pixel request.
     */
    open fun initialize(vastModel: VastModel) {
    }

}
