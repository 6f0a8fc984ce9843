/*
 * Forwards replay cache loading and playback-position changes to the replay actions repository.
 * Millisecond positions become fractional seconds, and cache-load failures become a sealed Result.
 */
package com.zendevia.player.pager.livestreamplayer.internal.restream

import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsLoadCacheResult
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository

internal class RestreamEventRepository(
    private val livestreamReplayActionsRepository: LivestreamReplayActionsRepository
) {
    /**
     * Only a failed cache load yields Failed, and it keeps a throwable that may be null.
     */
    sealed interface Result {
        object Success: Result
        sealed interface Failed: Result {
            val throwable: kotlin.Throwable?

            data class LoadActionsFailed(
                override val throwable: kotlin.Throwable?
            ): Failed
        }
    }

    // Loads cached replay actions and maps the outcome to a [Result].
    suspend fun loadActionsHistory(): Result {
         val actionsLoadResult = livestreamReplayActionsRepository.loadCache()
        // Any load result that is not Failed counts as Success.
        return when (actionsLoadResult) {
            is LivestreamReplayActionsLoadCacheResult.Failed -> Result.Failed.LoadActionsFailed(actionsLoadResult.throwable)
            else -> Result.Success
        }
    }

    suspend fun proceedTo(newPositionInMs: Long) {
        // Converting to Double before dividing keeps the fraction, so 1500 ms becomes 1.5 seconds.
        livestreamReplayActionsRepository.proceedTo(newPositionInMs.toDouble() / 1000)
    }

    suspend fun resetTo(newPositionInMs: Long) {
        // Uses the same seconds conversion as proceedTo but calls resetTo instead.
        livestreamReplayActionsRepository.resetTo(newPositionInMs.toDouble() / 1000)
    }
}
