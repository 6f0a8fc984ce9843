/*
 * Holds one livestream message: an event type, a key-value payload and an optional status.
 */
package com.zendevia.channelconn.internal

internal data class LivestreamMessage(
    val eventType: String,
    val payload: Map<String, Any?>,
    val status: String?
)
