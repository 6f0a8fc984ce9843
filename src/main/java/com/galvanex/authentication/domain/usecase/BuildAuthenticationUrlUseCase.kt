/*
 * Delegates building an authentication URL to the authentication repository, so callers can invoke
 * this use case directly with an entry point.
 */
package com.galvanex.authentication.domain.usecase

import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.repositories.AuthenticationRepository

import javax.inject.Inject

class BuildAuthenticationUrlUseCase @Inject constructor(
    private val authenticationRepository: AuthenticationRepository
) {
    operator fun invoke(entryPoint: AuthenticationEntryPoint) {
        // Whatever the repository returns is not passed back, since invoke returns Unit.
        authenticationRepository.buildAuthenticationUrl(entryPoint)
    }
}
