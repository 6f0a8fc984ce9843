/*
 * Keeps the latest article-id result for one section in a state flow that starts as Loading. Each
 * fetchSectionData call swaps in whatever the service returns.
 */
package com.renrirex.data.repositories

import com.renrirex.data.service.SectionsService
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.SectionDataRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class SectionDataRepositoryImpl @Inject constructor(
    private val sectionsService: SectionsService
) : SectionDataRepository {

    override val sectionArticleIds = MutableStateFlow<Result<List<Long>>>(Result.Loading)

    override suspend fun fetchSectionData(sectionId: Long, limit: Int) {
        // This overwrites the value instead of merging it, so fetching a second section hides the
        // first one's ids.
        sectionArticleIds.value = sectionsService.getArticleIdsWithPrimarySection(sectionId, limit)
    }
}
