package com.zendevia.network.websocket

/** A message on the socket: its event, its payload and, for a reply, its status ("ok", "error"). */
data class WebSocketMessage(
    val eventType: String,
    val payload: Map<String, Any?>,
    val status: String?,
)
