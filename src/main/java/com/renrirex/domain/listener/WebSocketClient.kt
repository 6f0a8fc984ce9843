package com.renrirex.domain.listener

import kotlinx.coroutines.flow.Flow

/**
 * A live-blog socket: connection events in actions, received updates in data.
 */
interface WebSocketClient {
    val actions: Flow<Action>
    val data: Flow<Message>

    suspend fun connect(url: String, postId: String)

    suspend fun send(message: String)

    suspend fun disconnect()

    sealed class Action {
        data object Connected : Action()
        data object Disconnected : Action()
    }

    data class Message(val text: String)
}
