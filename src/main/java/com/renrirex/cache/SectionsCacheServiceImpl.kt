/*
 * Holds all public sections plus two subsets, shows and presenters, picked out by their parent
 * section id. saveAllSections filters by status first and then derives both subsets from that
 * filtered list, so the three flows are updated together from one input. The error and loading
 * methods likewise move all three into the same state, and the shows and presenters caches
 * republish these flows.
 */
package com.renrirex.cache

import com.renrirex.core.utils.Constants.SECTION_PUBLIC_STATUS
import com.renrirex.data.cachesservices.SectionsCacheService
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

// Parent section ids that group the shows and the presenters
private const val ShowsId = 582539100L
private const val PresentersId = 582539099L

class SectionsCacheServiceImpl @Inject constructor() : SectionsCacheService {

    private val _sections = MutableStateFlow<Result<List<SectionDetails>>>(Result.Loading)
    override val sections = _sections.asStateFlow()

    private val _shows = MutableStateFlow<Result<List<SectionDetails>>>(Result.Loading)
    override val shows = _shows.asStateFlow()

    private val _presenters = MutableStateFlow<Result<List<SectionDetails>>>(Result.Loading)
    override val presenters = _presenters.asStateFlow()

    /**
     * A section whose parentId is ShowsId but whose status is not public appears in none of the
     * three flows, because the subsets are built only from the filtered list.
     */
    override suspend fun saveAllSections(result: Result.Success<List<SectionDetails>>) {
        val filteredResults = result.data.filter { it.status == SECTION_PUBLIC_STATUS }
        _sections.update { Result.Success(filteredResults) }
        saveShows(Result.Success(filteredResults))
        savePresenters(Result.Success(filteredResults))
    }

    private fun saveShows(result: Result.Success<List<SectionDetails>>) {
        _shows.update {
            // Only direct children match; a section whose parent is itself a show is not included.
            Result.Success(result.data.filter { it.parentId == ShowsId })
        }
    }

    private fun savePresenters(result: Result.Success<List<SectionDetails>>) {
        _presenters.update {
            Result.Success(result.data.filter { it.parentId == PresentersId })
        }
    }

    /**
     * Gives all three flows the same error, so subset observers also see the failure.
     */
    override fun setSectionsError() {
        _sections.update { Result.Error(ErrorEntity.SectionsFromUrl) }
        _shows.update { Result.Error(ErrorEntity.SectionsFromUrl) }
        _presenters.update { Result.Error(ErrorEntity.SectionsFromUrl) }
    }

    override fun setSectionsLoading() {
        _sections.update { Result.Loading }
        _shows.update { Result.Loading }
        _presenters.update { Result.Loading }
    }
}
