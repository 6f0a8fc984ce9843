/*
 * Delegates logout to the user repository, suspending until that call returns and yielding its
 * result.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.repositories.UserRepository
import javax.inject.Inject

class LogoutUserUseCase @Inject constructor(private val userRepository: UserRepository) {
    suspend operator fun invoke() = userRepository.logout()
}
