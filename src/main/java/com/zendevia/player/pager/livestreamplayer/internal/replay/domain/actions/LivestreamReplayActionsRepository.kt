/*
 * Declares the contract the replay use cases drive: load the cache first, then move forward with
 * proceedTo or jump with resetTo while observers collect actionsFlow.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions

import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import kotlinx.coroutines.flow.Flow

/** A replay's actions (highlights, pins, entity switches), played out as the playhead moves (seconds). */
internal interface LivestreamReplayActionsRepository {
    val actionsFlow: Flow<ReplayEvent<LivestreamReplayAction>>

    suspend fun loadCache(): LivestreamReplayActionsLoadCacheResult

    /**
     * Positions are in seconds; the use cases divide milliseconds by 1000 before calling.
     */
    suspend fun proceedTo(newPositionInSec: Double)

    suspend fun resetTo(newPositionInSec: Double)
}

internal sealed interface LivestreamReplayActionsLoadCacheResult {
    object Success : LivestreamReplayActionsLoadCacheResult
    data class Failed(val throwable: Throwable?) : LivestreamReplayActionsLoadCacheResult
}
