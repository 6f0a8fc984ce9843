/*
 * Hands the caller's onLogout callback to the repository's manual logout, which decides when to
 * run it.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.repositories.UserRepository
import javax.inject.Inject

class ManualLogoutUserUseCase @Inject constructor(private val userRepository: UserRepository) {
    suspend operator fun invoke(onLogout: () -> Unit) = userRepository.manualLogout(onLogout)
}
