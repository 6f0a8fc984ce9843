package com.zendevia.network.websocket

/**
 * What a failed connect or send reports: the reply's event, status, topic and payload when the
 * server answered, else the [throwable] and the HTTP response's body.
 */
data class WebSocketError(
    val eventType: String,
    val status: String,
    val topic: String,
    val payload: Map<String, Any?>,
    val throwable: Throwable?,
    val responseBody: String?,
)
