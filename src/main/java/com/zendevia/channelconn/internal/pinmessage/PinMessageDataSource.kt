/*
 * Exposes pin and unpin events by passing every message from the shared message observable to a
 * PinMessageEventMapper, which drops unsupported event types and converts the rest. The
 * companion's event-type names are the filter list that the mapper checks first.
 */
package com.zendevia.channelconn.internal.pinmessage

import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.pinmessage.LivestreamPinMessageDataSource
import com.zendevia.channelconn.pinmessage.LivestreamPinMessageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PinMessageDataSource(
    messageObservable: MessageObservable,
) : LivestreamPinMessageDataSource {
    // Maps every incoming message through PinMessageEventMapper
    private val pinMessageFlow: Flow<LivestreamPinMessageEvent> = object : Flow<LivestreamPinMessageEvent> {
        // Each call to collect starts its own collection of messageFlow with a fresh mapper, so
        // two collectors get two independent subscriptions.
        override suspend fun collect(collector: FlowCollector<LivestreamPinMessageEvent>) {
            messageObservable.messageFlow.collect(PinMessageEventMapper(collector, this@PinMessageDataSource))
        }
    }

    override val pinMessageEventFlow: Flow<LivestreamPinMessageEvent>
        get() = pinMessageFlow

    companion object {
        const val PIN_MESSAGE = "pin_message"
        const val UNPIN_MESSAGE = "unpin_message"
        const val PHX_REPLY = "phx_reply"
        internal val supportedEventTypes = listOf(PIN_MESSAGE, UNPIN_MESSAGE, PHX_REPLY)
    }
}
