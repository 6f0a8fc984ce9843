/*
 * Watches one live blog post. startWatching takes a post id and stopWatching ends watching.
 * Incoming messages and actions arrive as separate flows, and send posts a string.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.listener.WebSocketClient
import kotlinx.coroutines.flow.Flow

interface LiveBlogRepository {
    val messages: Flow<WebSocketClient.Message>
    val actions: Flow<WebSocketClient.Action>

    suspend fun startWatching(postId: String)
    suspend fun stopWatching()
    suspend fun send(message: String)
}
