package com.renrirex.domain.usecases

import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import javax.inject.Inject

/**
 * Deletes an account by delegating entirely to UserRepository, with no arguments, and returns its
 * Result unchanged.
 */
class DeleteAccountUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(): Result<Unit> {
        return userRepository.deleteAccount()
    }
}
