package com.zendevia.player.common.widget.giveaway.domain.usecase

import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.model.GiveawayEvent
import kotlinx.coroutines.flow.Flow

/** The giveaway events of the repository bound in the player's scope. */
internal class ObserveGiveawayUseCase(private val giveawayEventsRepository: GiveawayEventsRepository) {
    suspend operator fun invoke(): Flow<GiveawayEvent> = giveawayEventsRepository.observeEvents()
}
