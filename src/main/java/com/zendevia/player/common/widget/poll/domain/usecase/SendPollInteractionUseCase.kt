/*
 * Translates the repository's vote outcome into this use case's own Result. invoke calls
 * pollInteract exactly once and maps each of its three outcomes one to one, keeping the failure
 * message.
 */
package com.zendevia.player.common.widget.poll.domain.usecase

import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.SendPollInteractionResult

/** Sends the viewer's vote [selectedOption] in the poll [id]. */
internal class SendPollInteractionUseCase(private val pollEventsRepository: PollEventsRepository) {
    suspend operator fun invoke(id: String, selectedOption: String): Result =
        when (val result = pollEventsRepository.pollInteract(id, selectedOption)) {
            SendPollInteractionResult.Success -> Result.Success
            SendPollInteractionResult.AlreadyAnswered -> Result.AlreadyAnswered
            is SendPollInteractionResult.Failed -> Result.Failed(result.message)
        }

    /**
     * Mirrors SendPollInteractionResult case for case. The when in invoke is exhaustive, so any
     * new repository outcome must also be mapped there.
     */
    sealed interface Result {
        object Success : Result
        object AlreadyAnswered : Result
        data class Failed(val message: String) : Result
    }
}
