/*
 * Logs the attempt, then calls the repository once with the answers, email and nickname unchanged,
 * nulls included. Each of the three outcomes is mapped to Result, and failures are logged with the
 * feed element id.
 */
package com.zendevia.player.common.widget.triviagiveaway.domain.usecase

import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.widget.triviagiveaway.domain.SendTriviaGiveawayAnswerResult
import com.zendevia.player.common.widget.triviagiveaway.domain.TriviaGiveawayEventsRepository

/** Sends a viewer's answers to a trivia giveaway and maps the repository's outcome to Result. */
internal class SendTriviaGiveawayAnswerUseCase(
    private val feedElementId: String,
    private val triviaGiveawayEventsRepository: TriviaGiveawayEventsRepository,
    private val logger: PlayerLogger
) {
    suspend operator fun invoke(
        giveawayId: String,
        answers: List<TriviaGiveawayEventsRepository.SendAnswer>,
        email: String?,
        nickName: String?
    ): Result {
        // Every attempt is logged at debug level before the call, carrying the feed element and
        // giveaway ids.
        logger.d("$feedElementId - Sending trivia giveaway answer - id: $giveawayId")
        return when (val result = triviaGiveawayEventsRepository.sendTriviaGiveawayAnswer(giveawayId, answers, email, nickName)) {
            SendTriviaGiveawayAnswerResult.Success -> Result.Success
            SendTriviaGiveawayAnswerResult.AlreadyAnswered -> Result.AlreadyAnswered
            is SendTriviaGiveawayAnswerResult.Failed -> {
                logger.e("$feedElementId - Error sending trivia giveaway answer - ${result.message}")
                Result.Failed(result.message)
            }
        }
    }

    /**
     * Has the same three cases as SendTriviaGiveawayAnswerResult. The when in invoke is
     * exhaustive, so a new outcome must be mapped there.
     */
    internal sealed interface Result {
        object Success : Result
        object AlreadyAnswered : Result
        /**
         * Nullable here, although invoke always passes the repository's non-null message.
         */
        data class Failed(val errorMessage: String?) : Result
    }
}
