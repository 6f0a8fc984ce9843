/*
 * Suspends while the user repository syncs the user, with no result returned.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.repositories.UserRepository
import javax.inject.Inject

class SyncUserUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke() {
        userRepository.syncUser()
    }
}
