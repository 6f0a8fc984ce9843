/*
 * Sends a giveaway answer for one feed element through the repository and turns the repository
 * outcome into this use case's own Result, logging each attempt and any failure with the element
 * id as prefix.
 */
package com.zendevia.player.common.widget.giveaway.domain.usecase

import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.SendGiveawayAnswerResult

internal class SendGiveawayAnswerUseCase(
    private val feedElementId: String,
    private val giveawayEventsRepository: GiveawayEventsRepository,
    private val logger: PlayerLogger
) {
    /**
     * id, email and name are passed to the repository unchanged, nulls included.
     */
    suspend operator fun invoke(id: String?, email: String?, name: String?): Result {
        logger.d("$feedElementId - Sending giveaway answer - id: $id")
        // Each repository outcome maps to one Result, and only a failure keeps its cause, which is
        // passed on as errorMessage.
        return when (val result = giveawayEventsRepository.sendGiveawayAnswer(id, email, name)) {
            is SendGiveawayAnswerResult.AlreadyAnswered -> {
                Result.AlreadyAnswered
            }
            is SendGiveawayAnswerResult.Failed -> {
                logger.e("$feedElementId - Error sending giveaway answer - ${result.cause}")
                Result.Failed(result.cause)
            }
            is SendGiveawayAnswerResult.Success -> {
                Result.Success
            }
        }
    }

    internal sealed interface Result {
        object Success : Result
        object AlreadyAnswered : Result
        data class Failed(val errorMessage: String?) : Result
    }
}
