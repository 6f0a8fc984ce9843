/*
 * Turns the repository's user flow into a flow of the user's name model, with null standing in for
 * every emission that is not a success.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.models.UserName
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetUserNameUseCase @Inject constructor(private val userRepository: UserRepository) {
    /**
     * Maps each emission one to one, so a new name value follows every user update.
     */
    operator fun invoke(): Flow<UserName?> = userRepository.user.map {
        when (it) {
            is Result.Success -> it.data.userName
            else -> null
        }
    }
}
