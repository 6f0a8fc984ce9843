package com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.usecase

import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository

/**
 * Use case class for updating the username during a livestream.
 *
 * @property livestreamId The ID of the livestream.
 * @property usernameRepository The repository responsible for updating the username.
 * @property logger The logger used for logging events and errors.
 */
internal class UpdateUsernameUseCase(
    private val livestreamId: String,
    private val usernameRepository: UsernameRepository,
    private val logger: LivestreamLogger
) {
    /**
     * Executes the use case to update the username.
     *
     * @param newUsername The new username to be set.
     * @return The result of the update operation.
     */
    suspend operator fun invoke(newUsername: String): Result {
        // Logs the raw input, before trimming.
        logger.i("$livestreamId - Updating username - $newUsername")
        // Empty or whitespace-only input never reaches the repository and gives
        // EmptyUsernameError.
        return if (newUsername.isNotBlank()) {
            // Surrounding whitespace is dropped, so "  bob " is sent as "bob".
            when (val response = usernameRepository.updateUsername(newUsername.trim())) {
                UpdateUsernameResult.Success -> {
                    logger.v("$livestreamId - Username updated")
                    Result.Success
                }

                is UpdateUsernameResult.Failed -> {
                    logger.e("$livestreamId - Error updating username - ${response.cause}")
                    // The repository's cause string is passed on unchanged as errorMessage.
                    Result.Failed.ServerError(response.cause)
                }
            }
        } else {
            Result.Failed.EmptyUsernameError
        }
    }

    /** Username update result sealed interface*/
    sealed interface Result {
        object Success : Result
        /**
         * Callers can tell a local validation failure from a repository failure.
         */
        sealed interface Failed : Result {
            object EmptyUsernameError : Failed
            data class ServerError(val errorMessage: String) : Failed
        }
    }
}
