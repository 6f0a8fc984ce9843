/*
 * Reads the repository's premium flag once through value, without suspending or observing later
 * changes.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.repositories.UserRepository
import javax.inject.Inject

class IsPremiumUserUseCase @Inject constructor(val userRepository: UserRepository)  {
    operator fun invoke(): Boolean = userRepository.isPremium.value
}
