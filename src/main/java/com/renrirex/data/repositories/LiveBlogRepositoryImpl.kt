/*
 * Exposes a live-blog feed by delegating every call to the injected WebSocketClient: startWatching
 * connects to the injected URL for one post id, stopWatching disconnects, and send forwards raw
 * text.
 */
package com.renrirex.data.repositories

import com.renrirex.domain.di.qualifier.LiveBlogUrl
import com.renrirex.domain.listener.WebSocketClient
import com.renrirex.domain.repositories.LiveBlogRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LiveBlogRepositoryImpl @Inject constructor(
    @LiveBlogUrl private val url: String,
    private val webSocketClient: WebSocketClient
) : LiveBlogRepository {

    /**
     * Both flows are read from the client once, when this object is built, and the same references
     * serve every later connection.
     */
    override val messages: Flow<WebSocketClient.Message> = webSocketClient.data

    override val actions: Flow<WebSocketClient.Action> = webSocketClient.actions

    override suspend fun startWatching(postId:String) {
        webSocketClient.connect(url, postId)
    }

    override suspend fun stopWatching() {
        webSocketClient.disconnect()
    }

    override suspend fun send(message: String) {
        webSocketClient.send(message)
    }
}
