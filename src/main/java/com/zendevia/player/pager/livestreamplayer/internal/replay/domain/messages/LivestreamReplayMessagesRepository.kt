/*
 * Mirrors the actions contract for chat messages: loadCache fills the messages, proceedTo and
 * resetTo move the playhead in seconds, and messagesFlow carries the events.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages

import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import kotlinx.coroutines.flow.Flow

/** A replay's chat messages, played out as the playhead moves (seconds). */
internal interface LivestreamReplayMessagesRepository {
    val messagesFlow: Flow<ReplayEvent<LivestreamChatMessage>>

    /**
     * LoadReplayCachesUseCase calls this only after the actions load has succeeded.
     */
    suspend fun loadCache(): LivestreamReplayMessagesLoadCacheResult

    suspend fun proceedTo(newPositionInSec: Double)

    suspend fun resetTo(newPositionInSec: Double)
}

internal sealed interface LivestreamReplayMessagesLoadCacheResult {
    object Success : LivestreamReplayMessagesLoadCacheResult
    data class Failed(val throwable: Throwable?) : LivestreamReplayMessagesLoadCacheResult
}
