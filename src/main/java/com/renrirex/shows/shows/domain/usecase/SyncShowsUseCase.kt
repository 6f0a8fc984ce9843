/*
 * Syncs shows by delegating to the sections repository's syncSections, suspending until that call
 * returns.
 */
package com.renrirex.shows.shows.domain.usecase

import com.renrirex.domain.repositories.SectionsRepository
import javax.inject.Inject

class SyncShowsUseCase @Inject constructor(
    private val showsRepository: SectionsRepository
) {
    suspend operator fun invoke() {
        showsRepository.syncSections()
    }
}
