/*
 * Loads the content of one section screen and publishes it through state flows.
 * fetchSectionDetails resets all stored state and picks the matching section from
 * SectionsRepository. fetchSection follows the cached layout contract, requests content for each
 * source URL of the SECTION layout and maps it into layout components. loadMoreItems requests only
 * the infinite-scroll elements and appends the mapped batch. Two maps keyed by source URL and the
 * list of shown IDs are shared by these paths, and fetchSection must run before loadMoreItems
 * because it fills pagedLayoutsConfig.
 */
package com.renrirex.data.repositories

import com.renrirex.data.cachesservices.LayoutContractsCacheService
import com.renrirex.data.mapper.LayoutConfigMapper
import com.renrirex.data.service.LayoutContractsService
import com.renrirex.data.utils.countLimitPerSourceUrl
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.Cluster
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.Layout
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutConfigElement
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.LayoutUpdateStatus
import com.renrirex.domain.models.LayoutsConfig
import com.renrirex.domain.models.PagingStateUpdater
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.SectionRepository
import com.renrirex.domain.repositories.SectionsRepository
import com.renrirex.domain.usecases.GetQueryUrlUseCase
import com.renrirex.domain.utils.FilterQueryType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class SectionRepositoryImpl @Inject constructor(
    private val layoutContractsService: LayoutContractsService,
    private val layoutContractsCacheService: LayoutContractsCacheService,
    private val getQueryUrlUseCase: GetQueryUrlUseCase,
    private val sectionsRepository: SectionsRepository,
    private val mapper: LayoutConfigMapper
) : SectionRepository, PagingStateUpdater {
    /**
     * Holds everything received per source URL, earlier pages included; buildLayout only checks
     * whether it is empty.
     */
    private val _sectionContentDeliveryApiData = mutableMapOf<String, List<ContentData>>()
    /**
     * Holds just the latest batch per source URL; this is what buildLayout maps, so a page emits
     * only its new items, which setSectionLayout then appends.
     */
    private val _newRequestedContentDeliveryApiData = mutableMapOf<String, List<ContentData>>()

    private val _section =
        MutableStateFlow<Result<List<LayoutComponentContentData>>?>(
            Result.Loading
        )
    override val section: StateFlow<Result<List<LayoutComponentContentData>>?> = _section

    override val layoutContract: StateFlow<Result<LayoutContracts>> =
        layoutContractsCacheService.layoutContract

    private val _sectionsDetails = MutableStateFlow<Result<SectionDetails?>>(Result.Loading)
    override val sectionDetails: StateFlow<Result<SectionDetails?>> = _sectionsDetails

    /**
     * Starts with no elements, so calling loadMoreItems before fetchSection sends no requests,
     * leaves pagingState at Loading and builds nothing.
     */
    private var pagedLayoutsConfig = LayoutsConfig(Layout.SECTION.layoutName, emptyList())

    // List to store shown content items ids so they can be excluded from future API calls
    private val shownItemsIds = mutableListOf<Long>()

    // Paging state within the layout
    private val _pagingState = MutableStateFlow<PagingStateUpdater.PagingState>(PagingStateUpdater.PagingState.None)
    override val pagingState: MutableStateFlow<PagingStateUpdater.PagingState> = _pagingState

    override fun updatePagingState(state: PagingStateUpdater.PagingState) {
        _pagingState.value = state
    }

    /**
     * Clears all state first, then reads the current sections snapshot once; if that snapshot is
     * Loading, details stay Loading.
     */
    override suspend fun fetchSectionDetails(sectionId: Long) {
        clearData()

        try {
            val sectionDetails = sectionsRepository.sections.value

            if (sectionDetails is Result.Error) {
                val errorEntity = sectionDetails.error

                _sectionsDetails.update { Result.Error(ErrorEntity.SectionsFromUrl) }
            }

            if (sectionDetails is Result.Success) {
                // Example: sections with ids 1 and 2 and sectionId 3 give no match, so details
                // become SectionsFromUrl.
                val section = sectionDetails.data.find { it.id == sectionId }

                _sectionsDetails.update {
                    if (section != null) Result.Success(section)
                    else Result.Error(ErrorEntity.SectionsFromUrl)
                }
            }
        } catch (e: Throwable) {
            // Failures while reading the sections are ignored
        }
    }

    override suspend fun fetchSection(sectionId: Long) {

        // collectLatest cancels an unfinished block when a new contract arrives and reruns it;
        // because a StateFlow never completes, this call suspends for as long as it is collected.
        layoutContract.collectLatest { layoutContractData ->

            when (layoutContractData) {
                is Result.Error -> {
                    _section.update { Result.Error(ErrorEntity.LoadingLayoutContracts) }
                }

                Result.Loading -> {
                    _section.update { Result.Loading }
                }

                is Result.Success -> {
                    // first throws NoSuchElementException when the contract has no SECTION layout.
                    val layoutConfig =
                        layoutContractData.data.layoutsConfig.first { it.layoutName == Layout.SECTION.layoutName }

                    // extractPagedLayoutConfig returns the full list unchanged and only stores the
                    // paged subset, so the first load requests every element, grouped into one
                    // limit per source URL.
                    layoutConfig.layoutConfigElements.extractPagedLayoutConfig().countLimitPerSourceUrl(mapper)
                        .entries
                        .forEach { sourceUrlWithLimitDefined ->
                            val cluster =
                                Cluster.fromSourceUrl(sourceUrlWithLimitDefined.key)

                            if (sourceUrlWithLimitDefined.key != null && cluster != null) {
                                getContentForSourceUrl(
                                    sourceUrlWithLimitDefined,
                                    sectionId,
                                    LayoutUpdateStatus.FirstOpen
                                )
                            }
                        }

                    // The layout is built even if some sources failed; an error is emitted only
                    // when no content was stored at all.
                    buildLayout(layoutConfig, false)
                }
            }
        }
    }

    override suspend fun loadMoreItems(sectionId: Long) {

        // Each source that succeeds sets Success and each that fails sets Error, so the final
        // state is the last source's result; with two sources, a failure then a success ends in
        // Success and the layout is built.
        updatePagingState(PagingStateUpdater.PagingState.Loading)

        pagedLayoutsConfig.layoutConfigElements.countLimitPerSourceUrl(mapper).entries.forEach {
            getContentForSourceUrl(it, sectionId, LayoutUpdateStatus.PaginationUpdate)
        }

        if (pagingState.value is PagingStateUpdater.PagingState.Success) {
            buildLayout(pagedLayoutsConfig, true)
        }
    }

    private suspend fun getContentForSourceUrl(
        sourceUrlWithLimitDefined: Map.Entry<String?, Int>,
        sectionId: Long,
        layoutUpdateStatus: LayoutUpdateStatus
    ) {
        val sourceUrl = sourceUrlWithLimitDefined.key

        val cluster =
            Cluster.fromSourceUrl(sourceUrl)

        // Entries without a URL or a known Cluster are skipped without changing any state.
        if (sourceUrl == null || cluster == null) return

        // The offset is always 0; new items come from excluding the IDs in shownItemsIds instead.
        val url =
            getQueryUrlUseCase.invoke(
                FilterQueryType.SECTIONS,
                GetQueryUrlUseCase.QueryConditions.NotEqualsAndArrayAny,
                sourceUrl,
                sourceUrlWithLimitDefined.value,
                0,
                sectionId,
                shownItemsIds
            )

        when (val response = layoutContractsService.getContent(url)) {
            is Result.Success -> {
                val contentDeliveryApiData = response.data

                val prevValue = _sectionContentDeliveryApiData[sourceUrl]

                // IDs are recorded before storing, so the next query excludes these items.
                contentDeliveryApiData.forEach {
                    saveShownItemsId(it.id)
                }

                // Example: 5 earlier items plus 5 new ones are stored as 10 for the URL, while the
                // new-batch map holds only the 5.
                val tempData = mutableListOf<ContentData>()

                if (prevValue != null) {
                    tempData.addAll(prevValue)
                }

                _newRequestedContentDeliveryApiData[sourceUrl] = contentDeliveryApiData

                tempData.addAll(contentDeliveryApiData)

                saveContentDeliveryApiData(sourceUrl, tempData)

                if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) {
                    updatePagingState(PagingStateUpdater.PagingState.Success)
                }
            }

            is Result.Error -> {
                val errorEntity = response.error

                // Only paging reacts to errors; removing the batch keeps buildLayout from
                // appending the previous page again for this URL.
                if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) {
                    _newRequestedContentDeliveryApiData.remove(sourceUrl)
                    updatePagingState(PagingStateUpdater.PagingState.Error)
                }
            }

            else -> {}
        }
    }

    /**
     * Store only those how should be a single paginated set of items.
     */
    private fun List<LayoutConfigElement>.extractPagedLayoutConfig(): List<LayoutConfigElement> {
        // Filters the elements marked isPartOfInfiniteScroll.
        val mutableList = mutableListOf<LayoutConfigElement>()

        this.forEach {
            if (it.isPartOfInfiniteScroll) {
                mutableList.add(it)
            }
        }

        pagedLayoutsConfig = LayoutsConfig(
            Layout.SECTION.layoutName, mutableList.toList()
        )

        return this
    }

    private fun saveContentDeliveryApiData(sourceUrl: String, data: List<ContentData>) {
        _sectionContentDeliveryApiData[sourceUrl] = data
    }

    private fun buildLayout(layoutsConfig: LayoutsConfig, isBeingUpdated: Boolean) {

        // Maps only the newest batches, while allData decides whether anything at all was loaded.
        val data = _newRequestedContentDeliveryApiData
        val allData = _sectionContentDeliveryApiData

        if (allData.isEmpty()) {
            _section.update {
                if (isBeingUpdated) Result.Error(ErrorEntity.LoadingPagedItems)
                else Result.Error(ErrorEntity.LoadingLayoutData)
            }
            return
        }

        // The mapper keeps an offset between calls, so it is reset before each mapping.
        mapper.resetOffset()
        val sectionLayoutData = mapper.mapToLayoutComponentContentData(layoutsConfig, data)

        setSectionLayout(sectionLayoutData, isBeingUpdated)
    }

    private fun setSectionLayout(
        sectionLayoutData: List<LayoutComponentContentData>, isBeingUpdated: Boolean
    ) {
        _section.update {
            if (isBeingUpdated) {
                // If the current value is not Success, the new batch is appended onto an empty
                // list.
                val current = (it as? Result.Success)?.data ?: emptyList()

                Result.Success(current + sectionLayoutData)
            } else {
                Result.Success(sectionLayoutData)
            }
        }
    }

    private fun saveShownItemsId(id: Long) {
        shownItemsIds.add(id)
    }

    /**
     * Every flow goes back to Loading and the maps and shown IDs are emptied, so the next section
     * starts without excluded IDs or stale batches.
     */
    private fun clearData() {
        _section.update { Result.Loading }
        _sectionsDetails.update { Result.Loading }

        _sectionContentDeliveryApiData.clear()
        _newRequestedContentDeliveryApiData.clear()
        shownItemsIds.clear()
    }
}
