/*
 * Shows come straight from the shows cache service, while sync only delegates to the sections
 * repository's syncSections. This class itself never writes to the shows cache.
 */
package com.renrirex.data.repositories

import com.renrirex.data.cachesservices.ShowsCacheService
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.SectionsRepository
import com.renrirex.domain.repositories.ShowsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ShowsRepositoryImpl @Inject constructor(
    private val showsCacheService: ShowsCacheService,
    private val sectionsRepository: SectionsRepository
) : ShowsRepository {

    override val shows: Flow<Result<List<SectionDetails>>> = showsCacheService.shows

    override suspend fun sync() {
        sectionsRepository.syncSections()
    }
}
