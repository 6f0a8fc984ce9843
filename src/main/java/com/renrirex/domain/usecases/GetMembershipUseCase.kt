/*
 * Returns the Result of UserRepository.getMembership as it is, with no caching, mapping or error
 * handling of its own.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.models.Membership
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import javax.inject.Inject

class GetMembershipUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(): Result<Membership> = userRepository.getMembership()
}
