/*
 * Declares section details split into sections, shows and presenters flows, with calls that mark
 * loading or error and a suspending save that accepts only a successful Result.
 */
package com.renrirex.data.cachesservices

import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result

import kotlinx.coroutines.flow.StateFlow

interface SectionsCacheService {
    val sections: StateFlow<Result<List<SectionDetails>>>
    val shows: StateFlow<Result<List<SectionDetails>>>
    val presenters: StateFlow<Result<List<SectionDetails>>>

    fun setSectionsLoading()
    fun setSectionsError()
    suspend fun saveAllSections(result: Result.Success<List<SectionDetails>>)
}
