package com.renrirex.article.presentation.screens.presenter.domain.usecase

import com.renrirex.domain.repositories.PresenterRepository

import javax.inject.Inject

/**
 * Use case for syncing presenter by id.
 *
 * @property presenterRepository Repository used for syncing presenter data.
 */
class SyncPresenterUseCase @Inject constructor(
    private val presenterRepository: PresenterRepository
) {
    /**
     * Syncs presenter by id using the provided [presenterId].
     *
     * @param presenterId The ID of the presenter to sync.
     */
    suspend operator fun invoke(presenterId: Long) {
        // Suspends until the repository sync returns. Nothing here catches failures, so any
        // exception from the sync reaches the caller.
        presenterRepository.syncPresenter(presenterId)
    }
}
