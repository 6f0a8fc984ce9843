/*
 * Three use cases wrap the two repositories so callers deal only in milliseconds and one result
 * type. Loading runs strictly in sequence, actions first. Proceeding moves both repositories to
 * the same second value, while resetting touches only the actions repository, so messages get no
 * reset here.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase

import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsLoadCacheResult
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages.LivestreamReplayMessagesLoadCacheResult
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages.LivestreamReplayMessagesRepository

/** Loads the replay's actions and chat messages; the first failure is the result. */
internal class LoadReplayCachesUseCase(
    private val actionsRepository: LivestreamReplayActionsRepository,
    private val messagesRepository: LivestreamReplayMessagesRepository
) {
    suspend operator fun invoke(): Result {
        // If the actions fail, messages are never loaded; if messages fail, the actions cache
        // stays filled.
        val actions = actionsRepository.loadCache()
        if (actions is LivestreamReplayActionsLoadCacheResult.Failed) return Result.Failed(actions.throwable)
        val messages = messagesRepository.loadCache()
        if (messages is LivestreamReplayMessagesLoadCacheResult.Failed) return Result.Failed(messages.throwable)
        return Result.Success
    }

    sealed interface Result {
        object Success : Result
        data class Failed(val throwable: Throwable?) : Result
    }
}

/** Moves the replay's actions and messages on to the playhead (milliseconds). */
internal class ProceedReplayEventsPositionUseCase(
    private val actionsRepository: LivestreamReplayActionsRepository,
    private val messagesRepository: LivestreamReplayMessagesRepository
) {
    suspend operator fun invoke(newPositionInMs: Long) {
        // The division is done on a Double, so 1500 ms becomes 1.5 s rather than 1.
        val seconds = newPositionInMs.toDouble() / 1000
        // Actions move first, and messages wait until every action event has been emitted.
        actionsRepository.proceedTo(seconds)
        messagesRepository.proceedTo(seconds)
    }
}

/** Rebuilds the replay's actions up to the playhead (milliseconds) after a seek. */
internal class ResetReplayEventsToPositionUseCase(
    private val actionsRepository: LivestreamReplayActionsRepository
) {
    suspend operator fun invoke(newPositionInMs: Long) {
        // Example: 65000 ms resets the actions to 65.0 s.
        actionsRepository.resetTo(newPositionInMs.toDouble() / 1000)
    }
}
