/*
 * Triggers a user data sync and returns the repository's Result, carrying PianoUserData on
 * success, to the caller.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.models.PianoUserData
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import javax.inject.Inject

class SyncUserDataUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(): Result<PianoUserData> {
        return userRepository.syncUserData()
    }
}
