package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.request.TrackingRequest
import com.zendevia.datatracking.internal.utility.ConcurrentSet
import com.zendevia.player.common.Playable

sealed class TrackingEvent {
    internal abstract val requests: Set<TrackingRequest>

    abstract val playable: Playable?

    abstract val playId: String?

    open fun initialize(vastModel: VastModel?) {}

    sealed class VisitorEvent : TrackingEvent()

    sealed class Interactions : VisitorEvent() {

    /**
     * As a data class, two responses with identical fields compare equal and hash alike.
     */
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
            /**
             * Public so callers can match on the event name without an instance.
             */
            const val EVENT_NAME = "engagement:submit_question_response"
            private const val EMAIL_REQUIRED = "email_required"
            private const val EMAIL_SUPPLIED = "email_supplied"
        }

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
                // This key, leading underscore included, is also used by the poll and link events;
                // keep all three in step.
                putEventProperty("_interactive_interaction_id", interactionId)

                // The livestream payload is added only when present, and after the interaction
                // fields, so its entries are put last.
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

sealed class PlaybackEvent : TrackingEvent() {
    /**
     * Each playback event gets its own concurrent set, created with the instance, rather than one
     * shared across events.
     */
    override val requests = ConcurrentSet<TrackingRequest>()
}
}
