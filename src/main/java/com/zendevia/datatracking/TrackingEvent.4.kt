package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.common.createRequests
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.player.common.Playable

/**
 * Sealed, so a when over TrackingEvent subtypes must cover every nested event.
 */
sealed class TrackingEvent {

    /**
     * Visitor event
     */
    sealed class VisitorEvent : TrackingEvent() {

        /**
         * The empty companion object allows extension functions to be declared on VisitorEvent
         * itself.
         */
        companion object

        /**
         * Livestream Event
         */
        sealed class Livestream : VisitorEvent() {

            data class ClickedHighlightedProduct(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any?>,
                val businessStoreId: String,
                val currencyCode: String,
            ) : Livestream() {

                /**
                 * The vastModel argument is not used; every property comes from this event's own
                 * fields.
                 */
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        // The cast throws ClassCastException if the builder's receiver is not a
                        // BasePixelEventRequest.
                        val request = this as BasePixelEventRequest
                        request.putEventProperty("player_layout", "fullscreen")
                        request.putEventProperties(livestreamPayload)
                        // The store id and currency are put after the payload, so they are the
                        // last writes for their keys.
                        request.putEventProperty(BUSINESS_STORE_ID, businessStoreId)
                        request.putEventProperty(CURRENCY_CODE, currencyCode)
                    }
                }

                companion object {
                    const val EVENT_NAME = "commerce:click_highlighted_product"
                    private const val BUSINESS_STORE_ID = "_business_store_id"
                    private const val CURRENCY_CODE = "currency_code"
                }
            }

            /**
             * The playable defaults to null, so callers may leave it out and pass only the pixel
             * url and play id.
             */
            data class LivestreamProgress(
                override val playable: Playable? = null,
                val pixelUrl: String,
                override val playId: String?,
            ) : Livestream() {
                // Queues the progress pixel built from the given pixel url.
                override fun initialize(vastModel: VastModel?) {
                    // The single pixel url is wrapped in a one-element list, so this queues
                    // exactly one request labelled "progress".
                    val request = createRequests(listOf(pixelUrl), "progress")
                    requests.addAll(request)
                }
            }

            /**
             * Tracks when count-down pixel is fired.
             * @param playId Livestream play id.
             * @param playable Video object that is related to this event.
             */
            data class CountDownImpression(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any?>,
            ) : Livestream() {

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        // This layout is always fullscreen, whatever the payload contains.
                        request.putEventProperty("player_layout", "fullscreen")
                        request.putEventProperties(livestreamPayload)
                    }
                }

                companion object {
                    const val EVENT_NAME = "livestream:countdown_impression"
                }
            }

            /**
             * Tracks when count-down add to calendar pixel fired.
             * @param playId Livestream play id.
             * @param playable Video object that is related to this event.
             */
            data class CountDownAddToCalendar(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any?>,
            ) : Livestream() {

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        request.putEventProperty("player_layout", "fullscreen")
                        request.putEventProperties(livestreamPayload)
                    }
                }

                companion object {
                    const val EVENT_NAME = "livestream:countdown_add_to_calendar"
                }
            }
        }
    }
}
