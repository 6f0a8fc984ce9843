/*
 * Calls the repository once per invoke and maps its outcome to Result. A missing email is passed
 * on as an empty string. Only failures are logged, tagged with the feed element id.
 */
package com.zendevia.player.common.widget.question.domain.usecase

import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.SendQuestionAnswerResult

/** Sends the viewer's [answer] to the question [id] of the feed element [feedElementId], with the [email] when given. */
internal class SendQuestionAnswerUseCase(
    private val feedElementId: String,
    private val repository: QuestionEventsRepository,
    private val logger: PlayerLogger,
) {
    /**
     * A null email becomes the empty string, so the repository never receives null.
     */
    suspend operator fun invoke(id: String, answer: String, email: String?): Result =
        when (val result = repository.sendQuestionAnswer(id, answer, email.orEmpty())) {
            SendQuestionAnswerResult.Success -> Result.Success
            SendQuestionAnswerResult.AlreadyAnswered -> Result.AlreadyAnswered
            is SendQuestionAnswerResult.Failed -> {
                // Failures are the only outcome logged here; Success and AlreadyAnswered pass
                // through silently.
                logger.e("Question answer of $feedElementId failed: ${result.message}")
                Result.Failed(result.message)
            }
        }

    sealed interface Result {
        object Success : Result
        object AlreadyAnswered : Result
        data class Failed(val message: String) : Result
    }
}
