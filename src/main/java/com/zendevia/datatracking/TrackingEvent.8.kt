package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.player.common.Playable

/**
 * Sealed, so a `when` over event types is exhaustive without an else branch.
 */
sealed class TrackingEvent {

    sealed class VisitorEvent : TrackingEvent() {

        /**
         * An empty companion lets extension functions be declared on VisitorEvent itself.
         */
        companion object {}

        sealed class Shopping : VisitorEvent() {

            companion object {}

            /**
             * State of the product drawer when the event was tracked; [key] is the value sent with the pixel.
             */
            enum class EventTrackingDrawerState(val key: String) {
                FULL("full"),
                PARTIAL("partial")
            }

            /**
             * Only this event carries drawer state and unit url; the other shopping events send
             * the layout, product and feed item fields.
             */
            data class ClickPdpLink(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>,
                val drawerState: EventTrackingDrawerState,
                val url: String?
            ) : Shopping() {

                override fun initialize(vastModel: VastModel?) {
                    addRequest(EVENT_NAME) {
                        // The cast throws ClassCastException if addRequest hands this block a
                        // receiver that is not a BasePixelEventRequest.
                        val request = this as BasePixelEventRequest
                        request.addParam("player_layout", "fullscreen")
                        // A null url is sent as an empty string, so unit_url is always present in
                        // the request.
                        request.addParam("unit_url", url ?: "")
                        request.addParam("drawer_state", drawerState.key)
                        request.addParams(productPayload.toMap())
                        request.addParams(feedItemPayload)
                    }
                }

                companion object {
                    const val EVENT_NAME = "commerce:click_pdp_link"
                }
            }

            data class ClickProductCard(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>,
                val isCustomProductCard: Boolean
            ) : Shopping() {

                override fun initialize(vastModel: VastModel?) {
                    addRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        request.addParam("player_layout", "fullscreen")
                        request.addParams(productPayload.toMap())
                        // The flag is passed as a Boolean rather than converted to a string here.
                        request.addParam(FIELD_IS_CUSTOM_PRODUCT_CARD, isCustomProductCard)
                        request.addParams(feedItemPayload)
                    }
                }

                companion object {
                    const val EVENT_NAME = "commerce:click_product_card"
                    const val FIELD_IS_CUSTOM_PRODUCT_CARD = "is_custom_product_card"
                }
            }

            data class ClickProductListItem(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>
            ) : Shopping() {

                /**
                 * Same parameters as ClickPdpLink, minus drawer_state and unit_url.
                 */
                override fun initialize(vastModel: VastModel?) {
                    addRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        request.addParam("player_layout", "fullscreen")
                        request.addParams(productPayload.toMap())
                        request.addParams(feedItemPayload)
                    }
                }

                companion object {
                    const val EVENT_NAME = "commerce:click_product_list_item"
                }
            }
        }
    }
}
