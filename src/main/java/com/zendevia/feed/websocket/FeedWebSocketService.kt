package com.zendevia.feed.websocket

import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.feed.internal.log.FeedLogger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * The livestream channels a feed listens to, and the status and payload changes pushed on them.
 * Nothing in this part publishes on them yet: the feed's livestreams keep the status they were
 * loaded with.
 */
internal class FeedWebSocketService(private val logger: FeedLogger) {

    data class LivestreamUpdate(
        val streamableId: String,
        val status: LivestreamStatus?,
        val replay: LivestreamReplay?,
    )

    private val joinedChannels = ConcurrentHashMap.newKeySet<String>()
    private val messages = MutableSharedFlow<FeedWebSocketMessage>(extraBufferCapacity = 64)

    val webSocketMessages: SharedFlow<FeedWebSocketMessage?> = messages

    val livestreamUpdates: Flow<LivestreamUpdate> = messages
        .filterIsInstance<FeedWebSocketMessage.UpdateStatus>()
        .map { LivestreamUpdate(it.livestreamId, it.status, it.replay) }

    fun channel(livestreamId: String) {
        if (joinedChannels.add(livestreamId)) {
            logger.v("Joined channel $livestreamId")
        }
    }

    fun leaveAll() {
        joinedChannels.clear()
    }

}
