package com.zendevia.player.common.widget.poll.domain

import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import kotlinx.coroutines.flow.Flow

/** The poll of a video or stream, and the viewer's vote in it. */
internal interface PollEventsRepository {
    suspend fun observeEvents(): Flow<PollEvent>

    suspend fun pollInteract(id: String, selectedOption: String): SendPollInteractionResult
}

internal sealed interface SendPollInteractionResult {
    object Success : SendPollInteractionResult
    object AlreadyAnswered : SendPollInteractionResult
    data class Failed(val message: String) : SendPollInteractionResult
}
