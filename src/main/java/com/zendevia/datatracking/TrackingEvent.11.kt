package com.zendevia.datatracking

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.getVideoId
import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.player.common.Playable

internal sealed class TrackingEvent {

    internal sealed class VisitorEvent : TrackingEvent() {

        internal sealed class Shopping : VisitorEvent() {

            abstract val productPayload: ProductPayload

            internal data class ProductDetailsImpression(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>,
            ) : Shopping() {

                companion object {
                    const val EVENT_NAME = "commerce:product_detail_impression"
                }

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        // The builder receiver must be a BasePixelEventRequest, or this cast
                        // throws ClassCastException.
                        val request = this as BasePixelEventRequest
                        request.putEventProperty("player_layout", "fullscreen")
                        // Properties are added in order: the fixed layout, then the product
                        // fields, then the feed item fields.
                        request.putEventProperties(productPayload.toMap())
                        request.putEventProperties(feedItemPayload)
                    }
                }
            }

            internal data class ProductPayload(
                val productId: String,
                val productName: String,
                val unitId: String,
                val unitUrl: String,
                val unitAmount: Double,
                val currencyCode: String,
                val quantity: String,
                val variantOptions: Map<String, String>,
                val businessStoreId: String,
            ) {
                /**
                 * Values keep their types, so unitAmount stays a Double, quantity stays a String
                 * and variantOptions is passed as a nested map.
                 */
                fun toMap(): Map<String, Any> {
                    return mapOf(
                        PRODUCT_ID to productId,
                        PRODUCT_NAME to productName,
                        UNIT_ID to unitId,
                        UNIT_URL to unitUrl,
                        UNIT_AMOUNT to unitAmount,
                        CURRENCY_CODE to currencyCode,
                        QUANTITY to quantity,
                        VARIANT_OPTIONS to variantOptions,
                        BUSINESS_STORE_ID to businessStoreId,
                    )
                }

                companion object {
                    private const val PRODUCT_ID = "_product_id"
                    private const val PRODUCT_NAME = "product_name"
                    private const val UNIT_ID = "_unit_id"
                    private const val UNIT_URL = "unit_url"
                    private const val UNIT_AMOUNT = "unit_amount"
                    private const val CURRENCY_CODE = "currency_code"
                    private const val QUANTITY = "quantity"
                    private const val VARIANT_OPTIONS = "variant_options"
                    private const val BUSINESS_STORE_ID = "_business_store_id"
                }
            }

            companion object
        }

        internal data class ThumbnailImpression(
            val feedElements: List<FeedElement>,
        ) : VisitorEvent() {

            /**
             * A thumbnail impression covers many feed elements, so it has no single playable or
             * play id.
             */
            override val playId: String? = null
            override val playable: Playable? = null

            /**
             * Yields one map per feed element, in feed order; for example, three elements give a
             * three-entry "videos" list.
             */
            private fun extractVideoProperty(): List<Map<String, Any?>> {
                return feedElements.map { feedElement ->
                    mutableMapOf<String, Any?>().apply {
                        put("_video_id", feedElement.getVideoId())
                        put("variant", feedElement.variant)
                        // The poster key is left out when posterId is null, while "_video_id" and
                        // "variant" are always put, even when their value is null.
                        feedElement.posterId?.let { put("_video_poster_id", it) }
                    }
                }
            }

            override fun initialize(vastModel: VastModel?) {
                // An empty feed sends no thumbnail event at all, rather than one with an empty
                // "videos" list.
                if (feedElements.isEmpty()) return
                addPixelRequest(EVENT_NAME) {
                    (this as BasePixelEventRequest).putEventProperty(FIELD_VIDEOS, extractVideoProperty())
                }
            }

            companion object {
                private const val EVENT_NAME = "feed:create_thumbnail_impression"
                private const val FIELD_VIDEOS = "videos"
            }
        }

        companion object
    }

    abstract val playable: Playable?
    abstract val playId: String?

    open fun initialize(vastModel: VastModel?) {
        // no-op
    }
}
