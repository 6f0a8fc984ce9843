package com.zendevia.player.common.widget.question.domain.usecase

import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent
import kotlinx.coroutines.flow.Flow

/** The question events of the repository bound in the player's scope. */
internal class ObserveQuestionUseCase(private val repository: QuestionEventsRepository) {
    suspend operator fun invoke(): Flow<QuestionEvent> = repository.observeEvents()
}
