package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.common.createRequests
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.TrackingRequest
import com.zendevia.player.common.Playable

/**
 * Sealed, so a when over TrackingEvent can be exhaustive without an else branch.
 */
sealed class TrackingEvent {
    open val playId: String? = null

    open val playable: Playable? = null

    /**
     * Starts false for every event.
     */
    internal open var isInitialized: Boolean = false

    /**
     * Initializes the requests associated with this event.
     *
     * @param vastModel the vast model used for initialization.
     */
    abstract fun initialize(vastModel: VastModel?)

    /**
     * Visitor events.
     */
    sealed class VisitorEvent : TrackingEvent() {

        // An empty companion lets extension members be declared as VisitorEvent.Companion.
        companion object

        /**
         * Video Impression event
         *
         * @property playId String? Linked PlayId
         */
        data class OnVideoImpression(
            override val playable: Playable,
            override val playId: String? = null,
        ) : PlaybackEvent() {

            override fun initialize(vastModel: VastModel?) {
                // A null vastModel passes a null URL list to createRequests.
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
             * Fixed to null and not a constructor parameter, so it plays no part in equals or
             * hashCode.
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

            override fun initialize(vastModel: VastModel?) {
                // The extension takes a nullable receiver, so a null vastModel still gets here and
                // passes a null URL list to createRequests.
                requests.addAll(vastModel.getProperRequests())
            }

            private fun VastModel?.getProperRequests(): List<TrackingRequest> {
                // The URL list and the event name switch together: true sends muteUrls as "mute",
                // false sends unmuteUrls as "unmute".
                val listToProcess = if (isMuted) this?.muteUrls else this?.unmuteUrls
                val event = if (isMuted) "mute" else "unmute"
                return listToProcess createRequests event
            }
        }

        data class OnVideoEnterFullScreen(override val playable: Playable, override val playId: String?): PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                requests.addAll(
                    vastModel?.exitFullscreenUrls createRequests "exitFullscreen"
                )
            }
        }
        data class OnVideoGoneFullScreen(override val playable: Playable, override val playId: String?): PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                requests.addAll(
                    vastModel?.fullscreenUrls createRequests "fullscreen"
                )
            }
        }

        // Sealed group for livestream events; each adds a single pixel request.
        sealed class Livestream : VisitorEvent() {
            /**
             * Livestream - start active watch event in replay
             */
            data class StartActiveWatchInReplay(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any>,
            ) : Livestream() {

                companion object {
                    const val EVENT_NAME = "livestream:start_active_watch"
                }

                override fun initialize(vastModel: VastModel?) {
                    // The receiver is cast to BasePixelEventRequest; any other request type makes
                    // this throw ClassCastException.
                    addPixelRequest(EVENT_NAME) {
                        val request = this as BasePixelEventRequest
                        request.putEventProperty("player_layout", "fullscreen")
                        request.putEventProperties(livestreamPayload)
                    }
                }
            }
        }
    }
}
