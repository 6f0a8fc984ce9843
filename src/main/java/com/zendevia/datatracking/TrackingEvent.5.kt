package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.player.common.Playable

// Tracking events. The livestream visitor events carry a playable, a play id and a payload,
// and add a fullscreen pixel request with that payload.
sealed class TrackingEvent {
    abstract val playable: Playable?
    abstract val playId: String?
    abstract fun initialize(vastModel: VastModel)

    /**
     * Sealed, so a when expression over visitor events is checked at compile time to cover every
     * subclass.
     */
    sealed class VisitorEvent : TrackingEvent() {

        // An empty companion gives extension functions a receiver, so they can be called as
        // VisitorEvent.name().
        companion object {}

        sealed class Livestream : VisitorEvent() {

            /**
             * As a data class, two events with equal playable, play id and payload compare equal.
             */
            data class SendChat(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any?>
            ) : Livestream() {

                companion object {
                    const val EVENT_NAME = "livestream:send_chat"
                }

                override fun initialize(vastModel: VastModel) {
                    addPixelRequest(EVENT_NAME) {
                        putEventProperty(key = "player_layout", value = "fullscreen")
                        putEventProperties(payload = livestreamPayload)
                    }
                }
            }

            data class StartActiveWatch(
                override val playable: Playable?,
                override val playId: String?,
                val livestreamPayload: Map<String, Any?>
            ) : Livestream() {

                companion object {
                    const val EVENT_NAME = "livestream:start_active_watch"
                }

                override fun initialize(vastModel: VastModel) {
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
                    /**
                     * The name sent is click_heart, which differs from the class name.
                     */
                    const val EVENT_NAME = "livestream:click_heart"
                }

                override fun initialize(vastModel: VastModel) {
                    addPixelRequest(EVENT_NAME) {
                        putEventProperty(key = "player_layout", value = "fullscreen")
                        putEventProperties(payload = livestreamPayload)
                    }
                }
            }

            /**
             * Unlike the other livestream events, this one requires a non-null playable and is
             * sent under an engagement event name rather than a livestream one.
             */
            data class OnUserEngagedWithLiveStream(
                override val playable: Playable,
                override val playId: String?,
                val livestreamPayload: Map<String, Any?>
            ) : Livestream() {

                companion object {
                    /**
                     * Private, so only this class can use the name, while the other livestream
                     * events expose theirs.
                     */
                    private const val EVENT_NAME = "engagement:interactable_engaged_view"
                }

                override fun initialize(vastModel: VastModel) {
                    addPixelRequest(EVENT_NAME) {
                        putEventProperty(key = "player_layout", value = "fullscreen")
                        putEventProperties(livestreamPayload)
                    }
                }
            }
        }
    }
}
