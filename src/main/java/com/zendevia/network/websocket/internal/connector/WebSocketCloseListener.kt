package com.zendevia.network.websocket.internal.connector

import com.zendevia.network.websocket.WebSocketConfig

/** Told when the socket of [WebSocketConfig] closes. */
internal fun interface WebSocketCloseListener {
    fun onClose(config: WebSocketConfig)
}
