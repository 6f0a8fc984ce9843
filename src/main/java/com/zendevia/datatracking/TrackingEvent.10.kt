package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.player.common.Playable

sealed class TrackingEvent {

    sealed class VisitorEvent : TrackingEvent() {
        /**
         * An empty companion still lets extension functions be declared on VisitorEvent.Companion.
         */
        companion object {}

        sealed class Shopping : VisitorEvent() {
            companion object {}

            /**
             * key, not the entry name, is the value sent as drawer_state, so renaming an entry
             * leaves the sent value unchanged.
             */
            enum class EventTrackingDrawerState(val key: String) {
                FULL("full"),
                PARTIAL("partial")
            }

            data class DismissProductSummary(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any?>,
                val drawerState: EventTrackingDrawerState
            ) : Shopping() {
                companion object {
                    /**
                     * Passed to addPixelRequest as the event name, so changing it changes what is
                     * reported.
                     */
                    const val EVENT_NAME = "commerce:dismiss_product_summary"
                }

                override fun initialize(vastModel: VastModel) {
                    addPixelRequest(EVENT_NAME, {
                        // The cast gives access to putEventProperty and throws ClassCastException
                        // if this block receives any other request type.
                        this as BasePixelEventRequest
                        // Every Shopping event here sends a fixed fullscreen layout, whatever the
                        // playable.
                        putEventProperty("player_layout", "fullscreen")
                        putEventProperty("drawer_state", drawerState.key)
                        putEventProperties(productPayload.toMap())
                        putEventProperties(feedItemPayload)
                    }, 2)
                }
            }

            data class HighLightProductCardImpression(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any?>,
            ) : Shopping() {
                companion object {
                    const val EVENT_NAME = "commerce:highlighted_product_impression"
                }

                override fun initialize(vastModel: VastModel) {
                    addPixelRequest(EVENT_NAME, {
                        this as BasePixelEventRequest
                        putEventProperty("player_layout", "fullscreen")
                        putEventProperties(productPayload.toMap())
                        putEventProperties(feedItemPayload)
                    }, 2)
                }
            }

            data class ProductCardImpression(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any?>,
            ) : Shopping() {

                companion object {
                    const val EVENT_NAME = "commerce:product_card_impression"
                }

                override fun initialize(vastModel: VastModel) {
                    addPixelRequest(EVENT_NAME, {
                        this as BasePixelEventRequest
                        putEventProperty("player_layout", "fullscreen")
                        putEventProperties(productPayload.toMap())
                        putEventProperties(feedItemPayload)
                    }, 2)
                }
            }
        }
    }

}
