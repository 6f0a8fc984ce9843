/*
 * Pages through the api into a cache sorted by elapsed time and turns playhead positions into
 * events on a shared flow. All three methods share positionInSec. Before loadCache succeeds the
 * cache is empty, so proceedTo only moves the position and resetTo emits an empty reset.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions

import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsLoadCacheResult
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Loads every page of a replay's actions once, then plays them out as the playhead moves: actions
 * in (old, new] on a forward move, the whole history up to the position on a reset.
 */
internal class LivestreamReplayActionsRepositoryImpl(
    private val feedElementId: String,
    private val livestreamReplayActionsApi: LivestreamReplayActionsApi
) : LivestreamReplayActionsRepository {

    /**
     * Last played position in seconds, and the exclusive lower bound of the next forward window.
     */
    private var positionInSec: Double = 0.0
    private val actionsCache = mutableListOf<LivestreamReplayAction>()

    /**
     * This flow has no replay or buffer, so events emitted while nothing collects are lost.
     */
    private val _actionsFlow = MutableSharedFlow<ReplayEvent<LivestreamReplayAction>>()
    override val actionsFlow: Flow<ReplayEvent<LivestreamReplayAction>> = _actionsFlow

    override suspend fun loadCache(): LivestreamReplayActionsLoadCacheResult {
        val actions = mutableListOf<LivestreamReplayAction>()
        var since: Double? = 0.0
        // A null or NaN nextPage ends the loop. A failed page returns at once, dropping the pages
        // fetched so far and leaving the cache as it was.
        while (since != null && !since.isNaN()) {
            when (val result = livestreamReplayActionsApi.getActions(feedElementId, since)) {
                is LivestreamReplayActionsApiResult.Failed ->
                    return LivestreamReplayActionsLoadCacheResult.Failed(result.throwable)
                is LivestreamReplayActionsApiResult.Success -> {
                    actions.addAll(result.actions.actions)
                    since = result.actions.nextPage
                }
            }
        }
        actionsCache.clear()
        actionsCache.addAll(actions.sortedBy { it.elapsedTime })
        // The playhead may have moved on while the actions loaded: the ones it passed play now.
        if (positionInSec > 0) resetTo(positionInSec)
        return LivestreamReplayActionsLoadCacheResult.Success
    }

    override suspend fun proceedTo(newPositionInSec: Double) {
        // Example: at 30.0, a move to 12.5 becomes a reset that emits every action up to 12.5.
        if (newPositionInSec < positionInSec) {
            resetTo(newPositionInSec)
            return
        }
        // Example: from 10.0 to 12.0, an action at 10.0 is skipped because it has already played,
        // while actions at 11.5 and 12.0 are emitted.
        val actionsToEmit = actionsCache.filter { it.elapsedTime > positionInSec && it.elapsedTime <= newPositionInSec }
        positionInSec = newPositionInSec
        actionsToEmit.forEach { _actionsFlow.emit(ReplayEvent.NewEvent(it)) }
    }

    override suspend fun resetTo(newPositionInSec: Double) {
        positionInSec = newPositionInSec
        _actionsFlow.emit(ReplayEvent.ResetEvent(actionsCache.filter { it.elapsedTime <= newPositionInSec }))
    }
}
