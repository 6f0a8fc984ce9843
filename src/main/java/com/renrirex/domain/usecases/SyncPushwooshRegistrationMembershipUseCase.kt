/*
 * Suspends while the user repository syncs Pushwoosh registration membership, returning nothing to
 * the caller.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.repositories.UserRepository
import javax.inject.Inject

class SyncPushwooshRegistrationMembershipUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke() {
        userRepository.syncPushwooshRegistrationMembership()
    }
}
