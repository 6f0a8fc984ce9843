package com.zendevia.player.common.widget.question.domain

import com.zendevia.player.common.widget.question.domain.model.QuestionEvent
import kotlinx.coroutines.flow.Flow

/** The question of a video or stream, and the viewer's answer to it. */
internal interface QuestionEventsRepository {
    suspend fun observeEvents(): Flow<QuestionEvent>

    suspend fun sendQuestionAnswer(id: String, answer: String, email: String): SendQuestionAnswerResult
}

internal sealed interface SendQuestionAnswerResult {
    object Success : SendQuestionAnswerResult
    object AlreadyAnswered : SendQuestionAnswerResult
    data class Failed(val message: String) : SendQuestionAnswerResult
}
