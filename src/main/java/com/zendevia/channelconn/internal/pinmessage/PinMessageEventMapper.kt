/*
 * Converts raw channel messages into pin events, and drops any message whose type is not one of
 * the three supported names. Pin and unpin messages become single Pinned or Unpinned events, and a
 * reply carrying pinned_message becomes a reset event that holds the current pin state. A message
 * is passed to the downstream collector only when it yields a non-null event, so skipped messages
 * produce no emission.
 */
package com.zendevia.channelconn.internal.pinmessage

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.pinmessage.LivestreamPinMessageEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PinMessageEventMapper(
    private val downstream: FlowCollector<LivestreamPinMessageEvent>,
    private val dataSource: PinMessageDataSource,
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        if (value.eventType !in PinMessageDataSource.Companion.supportedEventTypes) {
            return
        }

        val livestreamPinMessageEvent = when (value.eventType) {
            PinMessageDataSource.PIN_MESSAGE -> {
                // The nested payload map and its text use hard casts, so a pin message without
                // them throws here. A missing or non-string message_id falls back to an empty id.
                val payload = value.payload["payload"] as Map<*, *>
                val messageId = payload["message_id"] as? String ?: ""
                val text = payload["text"] as String
                val username = payload["username"] as? String
                LivestreamPinMessageEvent.PinMessageEvent.Pinned(messageId, text, username)
            }

            PinMessageDataSource.UNPIN_MESSAGE -> {
                val payload = value.payload["payload"] as Map<*, *>
                val messageId = payload["message_id"] as? String ?: ""
                LivestreamPinMessageEvent.PinMessageEvent.Unpinned(messageId)
            }

            PinMessageDataSource.PHX_REPLY -> {
                // Error replies and replies without a pinned_message key emit nothing, because the
                // return leaves emit before the downstream call.
                if (value.status == "error" || value.payload.keys.contains("pinned_message").not()) {
                    return
                }

                // Example: pinned_message {message_id: m1, text: hi} gives ResetEvent(Pinned(m1,
                // hi, null)), while a pinned_message key whose value is null gives
                // ResetEvent(Unpinned("")).
                val pinnedMessage = value.payload["pinned_message"] as? Map<*, *>
                val messageId = pinnedMessage?.get("message_id") as? String ?: ""
                val text = pinnedMessage?.get("text") as? String
                val username = pinnedMessage?.get("username") as? String
                // Without a pinned text the reset clears the current pin
                LivestreamPinMessageEvent.ResetEvent(
                    if (text != null) {
                        LivestreamPinMessageEvent.PinMessageEvent.Pinned(messageId, text, username)
                    } else {
                        LivestreamPinMessageEvent.PinMessageEvent.Unpinned("")
                    }
                )
            }

            else -> null
        }

        livestreamPinMessageEvent?.let {
            downstream.emit(it)
        }
    }
}
