package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.player.common.Playable

sealed class TrackingEvent {

    sealed class VisitorEvent : TrackingEvent() {

        companion object

        /**
         * Visitor events for shopping interactions: [Shopping.AddToCart] and [Shopping.ClickCustomCTAButton].
         */
        sealed class Shopping : VisitorEvent() {

            /**
             * The key, not the enum name, is the value sent as drawer_state, so renaming a
             * constant does not change the payload.
             */
            enum class EventTrackingDrawerState(val key: String) {
                FULL("full"),
                PARTIAL("partial")
            }

            /**
             * Metadata of the product the event refers to.
             */
            abstract val productPayload: ProductPayload

            companion object {
                /**
                 * Shared by AddToCart and ClickCustomCTAButton so both events send the same
                 * parameter names.
                 */
                private const val DRAWER_STATE_KEY = "drawer_state"
                private const val UNIT_URL_KEY = "unit_url"
            }

            /**
             * Dispatched when the user clicks the add to cart / shop now button.
             */
            data class AddToCart(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>,
                val drawerState: EventTrackingDrawerState,
                val unitUrl: String,
                val ctaLabel: CtaLabel,
            ) : Shopping() {

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        // The cast throws ClassCastException unless the request built by
                        // addPixelRequest is a BasePixelEventRequest.
                        val request = this as BasePixelEventRequest
                        request.putParam(UNIT_URL_KEY, unitUrl)
                        // Both shopping events always report the layout as "fullscreen", whatever
                        // the drawer state.
                        request.putParam("player_layout", "fullscreen")
                        request.putParam(DRAWER_STATE_KEY, drawerState.key)
                        request.putParam(CTA_LABEL, ctaLabel.key)
                        request.putParams(productPayload.toMap())
                        // Feed item entries are put after the product entries, so on a shared key
                        // they are the later write.
                        request.putParams(feedItemPayload)
                    }
                }

                companion object {
                    /**
                     * Public so callers can match this event by its pixel name.
                     */
                    const val EVENT_NAME = "commerce:click_add_to_cart"
                    private const val CTA_LABEL = "cta_label"
                }

                /**
                 * The key is sent as cta_label; changing it changes the value that reaches
                 * tracking.
                 */
                enum class CtaLabel(val key: String) {
                    ADD_TO_CART("add_to_cart"),
                    SHOP_NOW("shop_now");
                }
            }

            /**
             * Dispatched when the user clicks a custom call to action button.
             */
            data class ClickCustomCTAButton(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>,
                val drawerState: EventTrackingDrawerState,
                val unitUrl: String,
                val customCtaTitle: String,
                val isCustomCtaPrimary: Boolean,
            ) : Shopping() {

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        request.putParam(UNIT_URL_KEY, unitUrl)
                        request.putParam("player_layout", "fullscreen")
                        request.putParam(DRAWER_STATE_KEY, drawerState.key)
                        request.putParam(CUSTOM_CTA_TITLE, customCtaTitle)
                        // The Boolean is passed as is, not converted to a string here.
                        request.putParam(CUSTOM_CTA_IS_PRIMARY, isCustomCtaPrimary)
                        request.putParams(productPayload.toMap())
                        request.putParams(feedItemPayload)
                    }
                }

                companion object {
                    const val EVENT_NAME = "commerce:custom_cta_click"
                    private const val CUSTOM_CTA_IS_PRIMARY = "custom_cta_is_primary"
                    private const val CUSTOM_CTA_TITLE = "custom_cta_title"
                }
            }
        }
    }
}
