package com.zendevia.channelconn

/** Opens and closes a livestream's channel connection: the socket, joined to its channel. */
interface LivestreamWebSocketController {
    suspend fun connect(): LivestreamWebSocketConnectResult

    fun disconnect(): LivestreamWebSocketDisconnectResult
}
