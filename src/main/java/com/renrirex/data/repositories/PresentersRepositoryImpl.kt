/*
 * Serves presenters from the state flow held by PresentersCacheService, while refreshing goes
 * through SectionsRepository rather than a presenter-specific call.
 */
package com.renrirex.data.repositories

import com.renrirex.data.cachesservices.PresentersCacheService
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.PresentersRepository
import com.renrirex.domain.repositories.SectionsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class PresentersRepositoryImpl @Inject constructor(
    private val presentersCacheService: PresentersCacheService,
    private val sectionsRepository: SectionsRepository
) : PresentersRepository {

    override val presenters: StateFlow<Result<List<SectionDetails>>> = presentersCacheService.presenters

    /**
     * Refreshes by syncing every section; the presenters flow changes only if that sync writes
     * into the presenters cache.
     */
    override suspend fun sync(){
        sectionsRepository.syncSections()
    }
}
