/*
 * Converts each inbound WebSocketMessage into a LivestreamMessage with the same event type,
 * payload and status, then emits it downstream.
 */
package com.zendevia.channelconn.internal

import com.zendevia.network.websocket.WebSocketMessage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each inbound [WebSocketMessage] to a [LivestreamMessage] and passes it downstream.
 */
internal class MessageMappingCollector(
    private val downstream: FlowCollector<LivestreamMessage>,
    private val owner: LivestreamWebSocketManager
) : FlowCollector<WebSocketMessage> {
    /**
     * Suspends until the downstream collector has handled the message, so a slow consumer delays
     * the next upstream emission.
     */
    override suspend fun emit(value: WebSocketMessage) =
        downstream.emit(
            LivestreamMessage(
                eventType = value.eventType,
                payload = value.payload,
                status = value.status
            )
        )
}
