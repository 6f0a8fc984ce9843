/*
 * Wraps the repository's sync call as an invokable use case that suspends the caller until that
 * call returns.
 */
package com.renrirex.presenters.domain.usecase

import com.renrirex.domain.repositories.PresentersRepository
import javax.inject.Inject

class SyncPresentersUseCase @Inject constructor(
    private val presentersRepository: PresentersRepository,
) {

    suspend operator fun invoke() {
        presentersRepository.sync()
    }
}
