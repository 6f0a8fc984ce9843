/*
 * Events describing the pinned message of a livestream; Pinned carries id, text and a username
 * that may be null, while Unpinned carries only the id.
 */
package com.zendevia.channelconn.pinmessage

sealed interface LivestreamPinMessageEvent {

    /**
     * Wraps a Pinned or Unpinned event instead of repeating its fields.
     */
    data class ResetEvent(
        val messageEvent: PinMessageEvent
    ) : LivestreamPinMessageEvent

    sealed interface PinMessageEvent : LivestreamPinMessageEvent {

        data class Pinned(
            val messageId: String,
            val text: String,
            val username: String?
        ) : PinMessageEvent

        data class Unpinned(
            val messageId: String
        ) : PinMessageEvent
    }

}
