/*
 * Models the app's tracking events as a sealed hierarchy of event types, each holding the
 * TrackingRequest objects that describe one user action or playback moment. A caller builds an
 * event and calls initialize with an optional VAST model. The subtype then fills its requests set
 * from one or more of three sources: named pixel requests from addPixelRequest, configured in a
 * lambda with the event's properties; requests built by createRequests from a VAST tracking-URL
 * list and a label; and, for video start, a view request to a relative API path. VisitorEvent
 * groups interaction events (CTA, livestream, shopping, feed thumbnails, purchase, clicks),
 * Interactions covers question, poll and link responses, and PlaybackEvent covers player events
 * that require a non-null Playable. Nothing in these types sends the requests, and an event's set
 * stays empty until its initialize override runs.
 */
package com.zendevia.datatracking

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.getVideoId
import com.zendevia.common.tracking.ProductItem
import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.common.createRequests
import com.zendevia.datatracking.internal.request.BaseNabooEventRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.TrackingRequest
import com.zendevia.datatracking.internal.utility.ConcurrentSet
import com.zendevia.datatracking.internal.utility.toStateName
import com.zendevia.player.common.Playable
import com.zendevia.player.common.Progress
import com.zendevia.player.lifecycle.PlayerEvent
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Root of the hierarchy. The base initialize does nothing, so a subtype that does not override it,
 * such as EmptyEvent, ends up with an empty requests set.
 */
sealed class TrackingEvent {
    /**
     * Each instance gets its own set, and only the initialize overrides in this hierarchy write to
     * it. The set is declared in the class body, not in a constructor, so it is left out of every
     * data subtype's equals, hashCode, toString and copy. Two events with equal fields compare
     * equal whatever their requests hold, and copy() returns an event with a fresh, empty set that
     * needs its own initialize call.
     */
    internal open val requests: ConcurrentSet<TrackingRequest> = ConcurrentSet()

    /**
     * Nullable at this level because feed-level and purchase events carry no video; PlaybackEvent
     * narrows it to a non-null Playable.
     */
    abstract val playable: Playable?

    abstract val playId: String?

    open fun initialize(vastModel: VastModel?) {}

    /**
     * Visitor event
     */
    sealed class VisitorEvent : TrackingEvent() {

        /**
         * Same string that ThumbnailImpression and VideoClicked write as a literal, so renaming
         * this constant does not change the key those two events send.
         */
        companion object {
            internal const val FIELD_VIDEO_POSTER_ID = "_video_poster_id"
            
        }

        /**
         * Has no initialize override, so it never produces requests, yet it still requires a
         * non-null playable.
         */
        data class EmptyEvent(
            override val playable: Playable,
            override val playId: String? = null
        ) : VisitorEvent()
        /**
         * Produces a named pixel request, plus whatever createRequests builds from the VAST
         * click-tracking and click-through lists.
         */
        data class CtaClicked(override val playable: Playable?,
                              override val playId: String?,
                              val actionUrl: String,
                              val actionType: String,
                              val trackUrl: String) : VisitorEvent() {
            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME) {
                    // The pixel request receives the action as custom properties
                    val pixelRequest = this as BasePixelEventRequest
                    pixelRequest.addCustomProperty(FIELD_ACTION_TYPE, actionType)
                    pixelRequest.addCustomProperty(FIELD_ACTION_URL, actionUrl)
                }
            
                // Both VAST lists get the label "click", so their requests cannot be told apart by
                // label. With no VAST model, both calls receive null, and createRequests alone
                // decides what that yields.
                requests.addAll(
                    createRequests(vastModel?.clickTrackingUrls, "click") +
                        createRequests(vastModel?.clickThroughUrls, "click")
                )
            }

            companion object {
                private const val EVENT_NAME = "engagement:click_cta"
                private const val FIELD_ACTION_TYPE = "action_type"
                private const val FIELD_ACTION_URL = "action_url"
                
            }
        }

        /**
         * Sends its variant through addCustomProperty, as CtaClicked does for its action fields.
         * ShareButtonClicked sends its variant through putEventProperty, a different request
         * method.
         */
        data class CtaVisited(
            override val playable: Playable?,
            override val playId: String?,
            val variant: String
        ) : VisitorEvent() {
            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME) {
                    (this as BasePixelEventRequest).addCustomProperty("variant", variant)
                }
            }

            companion object {
                private const val EVENT_NAME = "engagement:create_cta_impression"
                
            }
        }

        /**
         * Declared as an object, so a single instance, and with it a single requests set, is
         * shared by every dispatch of this event. A fresh set is not created per event, unlike the
         * data classes.
         */
        object FeedCreationImpression : VisitorEvent() {
            override val playable: Playable? = null

            override val playId: String? = null

            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME)
            }

            private const val EVENT_NAME = "feed:create_feed_impression"
            
        }

        /**
         * Same singleton behaviour as FeedCreationImpression: one shared instance and one shared
         * requests set.
         */
        object EmbedInstanceCreatedImpression : VisitorEvent() {
            override val playable: Playable? = null

            override val playId: String? = null

            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME)
            }

            private const val EVENT_NAME = "feed:create_embed_instance"
            
        }

        /**
         * Livestream Event
         */
        sealed class Livestream : VisitorEvent() {
            /**
             * EVENT_NAME is public here, unlike in the CTA events, so other code can refer to this
             * pixel's name.
             */
            data class ClickedHighlightedProduct(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any?>,
                val businessStoreId: String,
                val currencyCode: String,
            ) : Livestream() {
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        request.putEventProperty("player_layout", "fullscreen")
                        // The payload is merged after player_layout, and the store id and currency
                        // are put after the payload. If the payload holds any of those three keys,
                        // which value survives depends on how putEventProperty and
                        // putEventProperties treat an existing key.
                        request.putEventProperties(livestreamPayload)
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
             * Unlike the other livestream events, it sends no named pixel and takes no livestream
             * payload. Its only request comes from the given pixel URL, under the label
             * "progress", the same label OnPlaybackProgress uses for VAST progress URLs.
             */
            data class LivestreamProgress(
                override val playable: Playable? = null,
                val pixelUrl: String,
                override val playId: String?,
            ) : Livestream() {
                // Queues the progress pixel built from the given pixel url.
                override fun initialize(vastModel: VastModel?) {
                    // Wrapping the single URL in a list lets the list-based createRequests be
                    // reused for one pixel.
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
                /**
                 * Builds exactly the same properties as CountDownAddToCalendar; only the event
                 * name tells the two pixels apart.
                 */
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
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
                /**
                 * Same property layout as CountDownImpression: fixed fullscreen layout, then the
                 * livestream payload.
                 */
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

            data class SendChat(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any?>
            ) : Livestream() {
                companion object {
                    const val EVENT_NAME = "livestream:send_chat"
                    
                }

                /**
                 * Here putEventProperty and putEventProperties are called directly on the lambda
                 * receiver, without the BasePixelEventRequest cast that the events above use. This
                 * compiles only because those calls resolve on whatever receiver type
                 * addPixelRequest supplies.
                 */
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        putEventProperty(key = "player_layout", value = "fullscreen")
                        putEventProperties(payload = livestreamPayload)
                    }
                }
            }

            /**
             * Uses the same event name as StartActiveWatchInReplay, so pixels from the two can
             * only be told apart by their properties.
             */
            data class StartActiveWatch(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any?>
            ) : Livestream() {
                companion object {
                    const val EVENT_NAME = "livestream:start_active_watch"
                    
                }

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        putEventProperty(key = "player_layout", value = "fullscreen")
                        putEventProperties(payload = livestreamPayload)
                    }
                }
            }

            data class SendHeart(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any?>,
            ) : Livestream() {
                companion object {
                    const val EVENT_NAME = "livestream:click_heart"
                    
                }

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        putEventProperty(key = "player_layout", value = "fullscreen")
                        putEventProperties(payload = livestreamPayload)
                    }
                }
            }

            /**
             * Requires a non-null playable. It shares its event name with
             * PlaybackEvent.OnUserEngagedWithIntractableVideo, but always reports a fixed
             * "fullscreen" layout instead of reading the layout from the playable.
             */
            data class OnUserEngagedWithLiveStream(
                override val playable: Playable,
                override val playId: String?,
                val livestreamPayload: Map<String, Any?>
            ) : Livestream() {
                companion object {
                    private const val EVENT_NAME = "engagement:interactable_engaged_view"
                    
                }

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        putEventProperty(key = "player_layout", value = "fullscreen")
                        putEventProperties(livestreamPayload)
                    }
                }
            }

            /**
             * Livestream - start active watch event in replay
             */
            data class StartActiveWatchInReplay(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any>,
            ) : Livestream() {
                /**
                 * Same string as StartActiveWatch.EVENT_NAME. This replay variant differs only in
                 * taking a payload map whose values cannot be null.
                 */
                companion object {
                    const val EVENT_NAME = "livestream:start_active_watch"
                    
                }

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        request.putEventProperty("player_layout", "fullscreen")
                        request.putEventProperties(livestreamPayload)
                    }
                }
            }
        }

        /**
         * Video Impression event
         *
         * @property playId String? Linked PlayId
         */
        data class OnVideoImpression(
            override val playable: Playable,
            override val playId: String? = null,
        ) : PlaybackEvent() {
            /**
             * Although nested under VisitorEvent, this class extends PlaybackEvent. It therefore
             * matches PlaybackEvent, not VisitorEvent, in type checks and requires a non-null
             * playable. OnVideoCreativeView, OnVideoEnterFullScreen and OnVideoGoneFullScreen are
             * placed the same way.
             */
            override fun initialize(vastModel: VastModel?) {
                requests.addAll(
                    vastModel?.impressionUrls createRequests "impression"
                )
            }
        }

        /**
         * Video Creative View event
         *
         * @property playId String? Linked PlayId
         */
        data class OnVideoCreativeView(
            override val playable: Playable,
            override val playId: String?,
        ) : PlaybackEvent() {
            /**
             * Only the VAST creative-view URLs are used, labelled "creativeView"; no named pixel
             * is added.
             */
            override fun initialize(vastModel: VastModel?) {
                requests.addAll(
                    vastModel?.creativeViewUrls createRequests "creativeView"
                )
            }
        }

        /**
         * Video Share clicked event
         *
         * @property playId String? Linked PlayId
         */
        data class ShareButtonClicked(
            override val playable: Playable?,
            val variant: String,
        ) : VisitorEvent() {
            companion object {
                private const val EVENT_NAME = "engagement:click_share_video"
                
            }

            /**
             * Fixed to null and not a constructor parameter, so a share click never carries a play
             * id.
             */
            override val playId: String? = null

            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME) {
                    (this as BasePixelEventRequest).putEventProperty("variant", variant)
                }
            }
        }

        /**
         * Video mute event
         *
         * @property playId String? Linked PlayId
         */
        data class OnVideoMute(
            override val playable: Playable,
            override val playId: String?,
            private val isMuted: Boolean,
        ) : VisitorEvent() {
            /**
             * Works only from VAST URLs; mute and unmute produce no named pixel.
             */
            override fun initialize(vastModel: VastModel?) {
                requests.addAll(vastModel.getProperRequests())
            }

            private fun VastModel?.getProperRequests(): List<TrackingRequest> {
                // The flag chooses both the list and the label. For example, isMuted = true gives
                // muteUrls labelled "mute", and false gives unmuteUrls labelled "unmute". With no
                // VAST model, the list is null either way.
                val listToProcess = if (isMuted) this?.muteUrls else this?.unmuteUrls
                val event = if (isMuted) "mute" else "unmute"
                return listToProcess createRequests event
            }
        }

        /**
         * A PlaybackEvent like OnVideoImpression. Its requests come only from the VAST fullscreen
         * URLs, labelled "fullscreen".
         */
        data class OnVideoEnterFullScreen(override val playable: Playable, override val playId: String?): PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                requests.addAll(
                    vastModel?.fullscreenUrls createRequests "fullscreen"
                )
            }
        }

        /**
         * Counterpart of OnVideoEnterFullScreen, built from exitFullscreenUrls with the label
         * "exitFullscreen".
         */
        data class OnVideoGoneFullScreen(override val playable: Playable, override val playId: String?): PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                requests.addAll(
                    vastModel?.exitFullscreenUrls createRequests "exitFullscreen"
                )
            }
        }

        /**
         * Visitor events for shopping interactions: [Shopping.AddToCart] and [Shopping.ClickCustomCTAButton].
         */
        sealed class Shopping : VisitorEvent() {
            /**
             * Only key is sent, as the drawer_state value. For example, PARTIAL is reported as
             * "partial", so renaming an enum entry does not change the data, but changing key
             * does.
             */
            enum class EventTrackingDrawerState(val key: String) {
                FULL("full"),
                PARTIAL("partial")
            }

            /**
             * Metadata of the product the event refers to.
             */
            abstract val productPayload: ProductPayload?

            companion object {
                // Used by AddToCart and ClickCustomCTAButton. ClickPdpLink and
                // DismissProductSummary write the same strings as literals, so a change here does
                // not reach them.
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
                        val request = this as BasePixelEventRequest
                        // unit_url is written here and again by productPayload.toMap(), which also
                        // has a unit_url entry, on the putParams call below. Which of the two URLs
                        // remains depends on how putParams treats a key that is already set.
                        request.putParam(UNIT_URL_KEY, unitUrl)
                        request.putParam("player_layout", "fullscreen")
                        request.putParam(DRAWER_STATE_KEY, drawerState.key)
                        // The label's key is sent, not its enum name; for example, SHOP_NOW goes
                        // out as "shop_now".
                        request.putParam(CTA_LABEL, ctaLabel.key)
                        request.putParams(productPayload.toMap())
                        request.putParams(feedItemPayload)
                    }
                }

                companion object {
                    const val EVENT_NAME = "commerce:click_add_to_cart"
                    private const val CTA_LABEL = "cta_label"
                    
                }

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
                        // The Boolean is handed to putParam unconverted, while title, state and
                        // URL are strings.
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

            data class ClickPdpLink(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>,
                val drawerState: EventTrackingDrawerState,
                val url: String?
            ) : Shopping() {
                /**
                 * Unlike AddToCart and ClickCustomCTAButton, this event and the two after it use
                 * addParam and addParams. These are separate BasePixelEventRequest methods from
                 * putParam and putParams, so switching between them is more than a rename.
                 */
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        // The cast throws ClassCastException if addPixelRequest hands this block a
                        // receiver that is not a BasePixelEventRequest.
                        val request = this as BasePixelEventRequest
                        request.addParam("player_layout", "fullscreen")
                        // A missing URL is sent as an empty string rather than leaving unit_url
                        // out.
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
                    addPixelRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        request.addParam("player_layout", "fullscreen")
                        request.addParams(productPayload.toMap())
                        // The custom-card flag is added between the product fields and the
                        // feed-item fields.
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
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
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

            /**
             * Represents the event for when a Shopping Bag is clicked
             */
            data class ClickShoppingBag(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>
            ) : Shopping() {
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        // A cast of this used as a statement smart-casts the receiver. The calls
                        // that follow therefore resolve against BasePixelEventRequest, and the
                        // block throws ClassCastException before anything is put if the receiver
                        // is another type.
                        this as BasePixelEventRequest
                        putEventProperty("player_layout", "fullscreen")
                        // Uses the raw variants and adds the feed-item payload before the product
                        // payload, the reverse of the put-based shopping events.
                        putEventPropertiesRaw(feedItemPayload)
                        putEventPropertiesRaw(productPayload.toMap())
                    }
                }

                companion object {
                    public const val EVENT_NAME: String = "commerce:click_shopping_bag"
                    
                }
            }

            /**
             * Represents the event for when a Shopping Cart is clicked
             */
            data class ClickShoppingCart(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>
            ) : Shopping() {
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        // Same cast-then-call shape and payload order as ClickShoppingBag; only
                        // the event name differs.
                        this as BasePixelEventRequest
                        putEventProperty("player_layout", "fullscreen")
                        putEventPropertiesRaw(feedItemPayload)
                        putEventPropertiesRaw(productPayload.toMap())
                    }
                }

                companion object {
                    public const val EVENT_NAME: String = "commerce:click_shopping_cart"
                    
                }
            }

            /**
             * Represents the impression event of a Product List Item
             */
            data class CreateProductListItemImpression(
                override val playable: Playable?,
                override val playId: String?,
                val feedItemPayload: Map<String, Any>,
                val productListPayload: List<Map<String, Any>>,
                override val productPayload: ProductPayload?
            ) : Shopping() {
                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME) {
                        this as BasePixelEventRequest
                        putEventProperty("player_layout", "fullscreen")
                
                        // The product list is stored under "products" in the serialized event properties
                        val map = getEventPropertiesMap()
                        // The product list is read in after player_layout has been put, so the map
                        // taken just above includes whatever that call stored.
                        map["products"] = productListPayload
                        // The whole map is serialized back with Gson into a single JSON string
                        // under event_properties, replacing that entry. The feed-item payload is
                        // added only afterwards, so moving that call above getEventPropertiesMap
                        // would change what this rewrite contains.
                        properties["event_properties"] = gson.value.toJson(map)
                
                        putEventPropertiesRaw(feedItemPayload)
                    }
                }

                companion object {
                    public const val EVENT_NAME: String = "commerce:product_list_item_impression"
                    
                }
            }

            data class DismissProductSummary(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any?>,
                val drawerState: EventTrackingDrawerState
            ) : Shopping() {
                companion object {
                    const val EVENT_NAME = "commerce:dismiss_product_summary"
                    
                }

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME, {
                        this as BasePixelEventRequest
                        putEventProperty("player_layout", "fullscreen")
                        // Writes drawer_state with a literal key equal to the shared
                        // DRAWER_STATE_KEY and sends the state's key string, for example "full".
                        putEventProperty("drawer_state", drawerState.key)
                        putEventProperties(productPayload.toMap())
                        putEventProperties(feedItemPayload)
                    }, 2)
                }
            }

            /**
             * Same shape as ProductCardImpression and DismissProductSummary (minus drawer state):
             * fixed layout, product map, then feed-item payload, with the lambda passed in
             * parentheses next to the extra argument.
             */
            data class HighLightProductCardImpression(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any?>,
            ) : Shopping() {
                companion object {
                    const val EVENT_NAME = "commerce:highlighted_product_impression"
                    
                }

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME, {
                        this as BasePixelEventRequest
                        putEventProperty("player_layout", "fullscreen")
                        putEventProperties(productPayload.toMap())
                        putEventProperties(feedItemPayload)
                    }, 2)
                }
            }

            /**
             * Identical in body to HighLightProductCardImpression; only the event name differs.
             */
            data class ProductCardImpression(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any?>,
            ) : Shopping() {
                companion object {
                    const val EVENT_NAME = "commerce:product_card_impression"
                    
                }

                override fun initialize(vastModel: VastModel?) {
                    addPixelRequest(EVENT_NAME, {
                        this as BasePixelEventRequest
                        putEventProperty("player_layout", "fullscreen")
                        putEventProperties(productPayload.toMap())
                        putEventProperties(feedItemPayload)
                    }, 2)
                }
            }

            data class ProductDetailsImpression(
                override val playable: Playable?,
                override val playId: String?,
                override val productPayload: ProductPayload,
                val feedItemPayload: Map<String, Any>,
            ) : Shopping() {
                companion object {
                    const val EVENT_NAME = "commerce:product_detail_impression"
                    
                }

                override fun initialize(vastModel: VastModel?) {
                    // Uses the single-argument addPixelRequest form, unlike the three impressions
                    // above that pass the extra argument.
                    addPixelRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        request.putEventProperty("player_layout", "fullscreen")
                        request.putEventProperties(productPayload.toMap())
                        request.putEventProperties(feedItemPayload)
                    }
                }
            }

            /**
             * Flattens a product into the key and value pairs the shopping events attach to their
             * pixels.
             */
            data class ProductPayload(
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
                 * Values keep their types: unitAmount stays a Double (for example 19.99), quantity
                 * stays a String, and variantOptions is nested as a map rather than flattened.
                 * Identifier keys carry a leading underscore, while display fields such as
                 * product_name do not.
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
        }

        data class ThumbnailImpression(
            val feedElements: List<FeedElement>,
        ) : VisitorEvent() {
            override val playId: String? = null

            override val playable: Playable? = null

            /**
             * Builds one map per feed element, in list order. mutableMapOf keeps insertion order,
             * so each entry lists _video_id, then variant, then the poster id. For example, two
             * elements where only the first has a posterId give one three-key map followed by one
             * two-key map.
             */
            private fun extractVideoProperty(): List<Map<String, Any?>> {
                return feedElements.map { feedElement ->
                    mutableMapOf<String, Any?>().apply {
                        put("_video_id", feedElement.getVideoId())
                        put("variant", feedElement.variant)
                        feedElement.posterId?.let { put("_video_poster_id", it) }
                    }
                }
            }

            override fun initialize(vastModel: VastModel?) {
                // An empty list produces no pixel at all, rather than a pixel with an empty videos
                // array.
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

        /**
         * Its constructor properties are private, yet as data-class properties they still take
         * part in equals, hashCode and copy.
         */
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
             * Declared var, defaulting to null, and absent from the constructor, so they can only
             * be set by assigning them after the event is built.
             */
            override var playable: Playable? = null

            override var playId: String? = null

            override fun initialize(vastModel: VastModel?) {
                // Resolves to TrackingEvent's empty initialize, because VisitorEvent does not
                // override it; it adds no requests.
                super.initialize(vastModel)
            
                addPixelRequest(this, EVENT_NAME) {
                    val eventDataMap = mutableMapOf<String, Any>().apply {
                        put(ORDER_ID, orderId)
                        put(VALUE, value)
                        put(CURRENCY, currencyCode)
                        put(COUNTRY, countryCode)
                        // Shipping price, subtotal and products are added only when non-null, so
                        // an absent value leaves its key out instead of sending null.
                        shippingPrice?.let { put(SHIPPING_PRICE, it) }
                        subtotal?.let { put(SUBTOTAL, it) }
                        products?.let { put(PRODUCT, it) }
                        // additionalInfo is applied last, so any of its keys that match a fixed
                        // field replace that field's value. For example, {"currency" to "EUR"}
                        // overrides currencyCode.
                        putAll(additionalInfo)
                    }.toMap()
                    // The purchase data goes under "user_data" next to the request's existing event properties
                    val eventPropertiesMap: MutableMap<String, Any> = getEventPropertiesMap()
                    // The purchase data is nested as one map under user_data instead of being
                    // spread among the other event properties.
                    eventPropertiesMap["user_data"] = eventDataMap
                    // Re-serializes the updated map with Gson into a single JSON string that
                    // replaces the event_properties entry, the same technique
                    // CreateProductListItemImpression uses.
                    properties["event_properties"] = gson.value.toJson(eventPropertiesMap)
                }
            }
        }

        data class VideoClicked(
            override val playable: Playable?,
            val variant: String,
            val videoPosterId: String?,
            val viewPortIds: Set<String>
        ): TrackingEvent.VisitorEvent() {
            companion object {
                private const val FIELD_VIEWPORT_VIDEO_IDS = "_viewport_video_ids"
                private const val EVENT_NAME = "feed:click_video"
                
            }

            /**
             * A mutable var defaulting to null and not a constructor parameter, so the click
             * carries a play id only if one is assigned after construction.
             */
            override var playId: String? = null

            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(this, EVENT_NAME) {
                    putEventProperty("variant", variant)
                    // The poster id is attached only when present; otherwise the key is left out.
                    videoPosterId?.let { putEventProperty("_video_poster_id", it) }
                    // The set of viewport ids is handed over as a Set; how it is serialized is up
                    // to putEventProperty.
                    putEventProperty(FIELD_VIEWPORT_VIDEO_IDS, viewPortIds)
                }
            }
        }
    }

    /**
     * Declared at the top level of TrackingEvent but extends VisitorEvent, so every interaction
     * response is also a VisitorEvent.
     */
    sealed class Interactions : VisitorEvent() {
        data class SubmitQuestionResponse(
        override val playable: Playable?,
        override val playId: String?,
        val livestreamPayload: Map<String, Any>? = null,
        val interactionId: String,
        val response: String,
        val isEmailRequired: Boolean,
        val isEmailSupplied: Boolean,
    ) : Interactions() {
            companion object {
                const val EVENT_NAME = "engagement:submit_question_response"
                private const val EMAIL_REQUIRED = "email_required"
                private const val EMAIL_SUPPLIED = "email_supplied"
                
            }

            /**
             * Interaction fields are put first and the optional livestream payload last. A payload
             * key that matches one of those names therefore depends on putEventProperties'
             * handling of existing keys.
             */
            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME) {
                    putEventProperty(
                        EMAIL_REQUIRED,
                        isEmailRequired,
                    )
                    putEventProperty(
                        EMAIL_SUPPLIED,
                        isEmailSupplied,
                    )
                    putEventProperty("interactive_interaction_response", response)
                    putEventProperty("_interactive_interaction_id", interactionId)
            
                    // Without a payload, only the four interaction fields are sent; no
                    // player_layout is set, unlike the livestream events.
                    if (livestreamPayload != null) {
                        putEventProperties(livestreamPayload)
                    }
                }
            }
        }

        data class SubmitPollResponse(
        override val playable: Playable?,
        override val playId: String?,
        val response: String,
        val interactionId: String,
        val livestreamPayload: Map<String, Any>? = null,
    ) : Interactions() {
            companion object {
                const val EVENT_NAME = "engagement:submit_poll_response"
                
            }

            /**
             * Uses the same response and id keys as SubmitQuestionResponse but sends no email
             * flags.
             */
            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME) {
                    putEventProperty("interactive_interaction_response", response)
                    putEventProperty("_interactive_interaction_id", interactionId)
            
                    if (livestreamPayload != null) {
                        putEventProperties(livestreamPayload)
                    }
                }
            }
        }

        data class SubmitLinkInteraction(
        override val playable: Playable?,
        override val playId: String?,
        val livestreamPayload: Map<String, Any>? = null,
        val interactionId: String,
        val prompt: String,
    ) : Interactions() {
            companion object {
                const val EVENT_NAME = "engagement:click_link_interaction"
                
            }

            /**
             * Sends the prompt in place of a response, under the same interaction-id key as the
             * other two responses.
             */
            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(EVENT_NAME) {
                    putEventProperty("prompt", prompt)
                    putEventProperty("_interactive_interaction_id", interactionId)
                    if (livestreamPayload != null) {
                        putEventProperties(livestreamPayload)
                    }
                }
            }
        }
    }

    /**
     * Player-driven events. Narrowing playable to non-null means every playback event is tied to a
     * video.
     */
    sealed class PlaybackEvent : TrackingEvent() {

        abstract override val playable: Playable

        abstract override val playId: String?

        data class OnVideoResumed(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {
            // The safe call yields null when there is no VAST model, and that null becomes
            // createRequests' receiver; the chain does not stop early.
            override fun initialize(vastModel: VastModel?) {
                requests.addAll(
                    vastModel?.resumeUrls.createRequests("resume")
                )
            }
        }

        data class OnVideoPaused(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                requests.addAll(
                    vastModel?.pauseUrls.createRequests("pause")
                )
            }
        }

        data class OnUserEngagedWithIntractableVideo(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {
            /**
             * Both layouts are read from the playable each time initialize runs. A layout whose
             * toStateName result is null is left out, so the pixel may carry neither, one or both
             * of these properties.
             */
            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(
                    eventType = this,
                    eventName = EVENT_NAME,
                ) {
                    // Attach the initial and current player layouts when they map to a known name
                    playable.initialVideoPlayerLayoutState().toStateName()?.let {
                        (this as BasePixelEventRequest).putEventProperty("initial_player_layout", it)
                    }
                    playable.currentVideoPlayerLayoutState().toStateName()?.let {
                        (this as BasePixelEventRequest).putEventProperty("player_layout", it)
                    }
                }
            }

            companion object {
                private const val EVENT_NAME = "engagement:interactable_engaged_view"
                
            }
        }

        data class OnPlaybackQuartile(
            override val playable: Playable,
            override val playId: String?,
            val event: PlayerEvent.OnProgress
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                requests.addAll(getProperRequests(vastModel))
            }

            private fun getProperRequests(vastModel: VastModel?): List<TrackingRequest> {
                // This when is an expression with no else branch, so the compiler requires it to
                // cover every OnProgress subtype. Adding a new subtype means adding a branch here.
                // The second quartile maps to the VAST midpoint list with the label "midpoint".
                return when (event) {
                    is PlayerEvent.OnProgress.OnFirstQuartile -> {
                        vastModel?.firstQuartileTrackingUrls.createRequests(
                            "firstQuartile"
                        )
                    }
            
                    is PlayerEvent.OnProgress.OnSecondQuartile -> {
                        vastModel?.midpointTrackingUrls.createRequests("midpoint")
                    }
            
                    is PlayerEvent.OnProgress.OnThirdQuartile -> {
                        vastModel?.thirdQuartileTrackingUrls.createRequests(
                            "thirdQuartile"
                        )
                    }
            
                    is PlayerEvent.OnProgress.OnLast90PercentOfTheVideo -> {
                        // The 90 percent mark has no VAST list here, so it yields no requests.
                        listOf()
                    }
                }
            }
        }

        data class OnPlaybackProgress(
            override val playable: Playable,
            override val playId: String?,
            val progress: Progress,
            val isMuted: Boolean
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                // Uses the current position only. For example, 3,725,400 ms becomes "01:02:05",
                // and the leftover 400 ms is dropped.
                val timeInMillis = progress.current
                val requestTime = millisToTimePassed(timeInMillis)
                // A VAST progress entry matches only when its offset string equals the formatted
                // time exactly. Several entries with the same offset each contribute their URL,
                // and an offset written in any other form, such as with a milliseconds fraction,
                // never matches.
                requests.addAll(
                    vastModel?.progressEvents?.filter { it.offset == requestTime }?.map { it.url }
                        .createRequests("progress")
                )
            }

            // Formats as HH:MM:SS to match the progress event offsets
            private fun millisToTimePassed(millis: Long): String {
                // Worked example for 3,725,000 ms: hours = 1; minutes = 62 − 60 = 2; seconds =
                // 3725 − 120 − 3600 = 5.
                val hours = TimeUnit.MILLISECONDS.toHours(millis)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS
                    .toMinutes(hours)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES
                    .toSeconds(minutes) - TimeUnit.HOURS.toSeconds(hours)
            
                // Locale.US keeps the digits ASCII regardless of the device locale. %02d sets only
                // a minimum width, so 100 hours or more gives a three-digit hour field.
                return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
            }
        }

        data class OnVideoStartedPlaying(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                // Adds a view request for the playable's id first. For example, id "abc" targets
                // "/api/videos/abc/views". The VAST start URLs follow it in the same set.
                BaseNabooEventRequest(getEndPoint(playable.id)).apply {
                    requests.add(this)
                }
            
                requests.addAll(createRequests(vastModel?.startTrackingUrls, "start"))
            }

            companion object {
                private fun getEndPoint(id: String) = "/api/videos/$id/views"
                private const val NAME = "video_started_playing"
                
            }
        }

        data class PlaybackEnded(
            override val playable: Playable,
            override val playId: String?,
            val currentProgress: Long
        ) : PlaybackEvent() {
            /**
             * Built from the VAST complete URLs with the label "complete"; with no VAST model,
             * createRequests receives null.
             */
            override fun initialize(vastModel: VastModel?) {
                requests.addAll(createRequests(vastModel?.completeUrls, "complete"))
            }
        }
    }

    /**
     * Adds nothing to TrackingEvent. A subclass must still supply playable and playId, and must
     * override initialize to produce any requests.
     */
    sealed class GenericEvent : TrackingEvent()
}
