/*
 * Persists a user token by suspending on the user repository's saveToken; a null token is passed
 * through unchanged.
 */
package com.galvanex.authentication.domain.usecase

import com.renrirex.domain.repositories.UserRepository

import javax.inject.Inject

class SaveTokenUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(userToken: String?) {
        userRepository.saveToken(userToken)
    }
}
