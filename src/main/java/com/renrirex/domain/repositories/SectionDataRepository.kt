/*
 * Fetches up to limit article ids for a section id and publishes them through a StateFlow of
 * Result.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface SectionDataRepository {
    val sectionArticleIds: StateFlow<Result<List<Long>>>

    suspend fun fetchSectionData(sectionId: Long, limit: Int)
}
