package com.zendevia.network.websocket

/** One socket connection: its id, the Phoenix socket's URL and whether the socket logs its traffic. */
data class WebSocketConfig(
    val id: String,
    val webSocketBaseUrl: String,
    val isDebug: Boolean,
)
