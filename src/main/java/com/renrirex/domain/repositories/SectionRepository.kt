/*
 * Contract for a section page keyed by section id. Details, layout items and the layout contract
 * are read from StateFlows, and each fetch or paging call returns nothing.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface SectionRepository {
    val sectionDetails: StateFlow<Result<SectionDetails?>>
    /**
     * The whole state here is nullable, unlike the other flows, so null is a state of its own,
     * separate from any Result.
     */
    val section: StateFlow<Result<List<LayoutComponentContentData>>?>
    val layoutContract: StateFlow<Result<LayoutContracts>>

    suspend fun fetchSectionDetails(sectionId: Long)
    suspend fun fetchSection(sectionId: Long)
    suspend fun loadMoreItems(sectionId: Long)
}
