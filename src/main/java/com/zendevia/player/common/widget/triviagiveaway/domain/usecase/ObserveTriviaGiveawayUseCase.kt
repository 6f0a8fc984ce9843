package com.zendevia.player.common.widget.triviagiveaway.domain.usecase

import com.zendevia.player.common.widget.triviagiveaway.domain.TriviaGiveawayEventsRepository
import com.zendevia.player.common.widget.triviagiveaway.domain.model.TriviaGiveawayEvent
import kotlinx.coroutines.flow.Flow

/** The trivia giveaway events of the repository bound in the page's scope. */
internal class ObserveTriviaGiveawayUseCase(private val triviaGiveawayEventsRepository: TriviaGiveawayEventsRepository) {
    suspend operator fun invoke(): Flow<TriviaGiveawayEvent> = triviaGiveawayEventsRepository.observeEvents()
}
