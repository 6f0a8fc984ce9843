package com.zendevia.player.common.widget.poll.domain.usecase

import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import kotlinx.coroutines.flow.Flow

/** The poll events of the repository bound in the player's scope. */
internal class ObservePollUseCase(private val pollEventsRepository: PollEventsRepository) {
    suspend operator fun invoke(): Flow<PollEvent> = pollEventsRepository.observeEvents()
}
