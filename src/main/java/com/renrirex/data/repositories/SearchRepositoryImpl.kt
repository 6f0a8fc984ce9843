/*
 * Runs a search in two stages: ids come from the search service, then content for those ids is
 * fetched once per source URL of the search layout config and mapped into layout components
 * published on searchResult. search resets state through clearData, appends the category to each
 * source URL and builds the first page. loadMoreItems reuses the stored searchDetails, whose
 * offset each successful content fetch advances, and appends the next page while reporting
 * progress on pagingState. Two maps keyed by source URL hold the content: one accumulates
 * everything fetched, the other holds only the latest batch, which is what buildLayout renders.
 */
package com.renrirex.data.repositories

import com.renrirex.data.cachesservices.LayoutContractsCacheService
import com.renrirex.data.mapper.LayoutConfigMapper
import com.renrirex.data.service.LayoutContractsService
import com.renrirex.data.service.SearchService
import com.renrirex.data.utils.countLimitPerSourceUrl
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.LayoutUpdateStatus
import com.renrirex.domain.models.LayoutsConfig
import com.renrirex.domain.models.PagingStateUpdater
import com.renrirex.domain.models.SearchDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.SearchRepository
import com.renrirex.domain.usecases.GetQueryUrlUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Acts as its own PagingStateUpdater, so content fetches made during pagination set the paging
 * state directly.
 */
class SearchRepositoryImpl @Inject constructor(
    private val getQueryUrl: GetQueryUrlUseCase,
    private val layoutContractsService: LayoutContractsService,
    private val searchService: SearchService,
    private val mapper: LayoutConfigMapper,
    layoutContractsCacheService: LayoutContractsCacheService
) : SearchRepository, PagingStateUpdater {

    override val layoutContract: StateFlow<Result<LayoutContracts>> = layoutContractsCacheService.layoutContract


    /**
     * Carries phrase, category and offset into every id request; the offset grows after each
     * successful content fetch.
     */
    private var searchDetails: SearchDetails = SearchDetails()
    /**
     * Replaced by a fresh copy in clearData, which drops any category suffix added by an earlier
     * search.
     */
    private var searchLayoutConfig: LayoutsConfig = layoutContractsService.getSearchLayoutConfig()

    /**
     * Per source URL, every content item fetched since the last clearData.
     */
    private val _searchedContentDeliveryApiData = mutableMapOf<String, List<ContentData>>()
    /**
     * Per source URL, only the most recent batch; buildLayout maps this map, so each build adds
     * just the new items.
     */
    private val _newRequestedContentDeliveryApiData = mutableMapOf<String, List<ContentData>>()

    /**
     * Starts as an empty success; clearData switches it to Loading until the first build.
     */
    private val _searchResult = MutableStateFlow<Result<List<LayoutComponentContentData>>>(
        Result.Success(
            emptyList()
        )
    )
    override val searchResult = _searchResult.asStateFlow()


    override suspend fun search(phrase: String, categoryName: String?) {
        clearData()

        searchDetails = searchDetails.copy(
            phrase = phrase,
            categoryName = categoryName.orEmpty(),
            offset = 0
        )


        // The offset is 0 here, so the first page of ids is requested.
        val response = searchService.getSearchResultIds(searchDetails)

        when (response) {
            is Result.Success -> {
                val data = response.data

                // Runs after clearData restored the base config, so the category is appended
                // exactly once per search.
                modifyLayoutConfigWithCluster(categoryName.orEmpty())

                if (data.isEmpty())
                    _searchResult.update { Result.Success(emptyList()) }
                else {
                    // Content fetches and the layout build run only when ids were found.
                    getSearchResults(data)
                }
            }

            is Result.Error -> {
                val cause = response.error
                _searchResult.update { Result.Success(emptyList()) }
            }

            is Result.Loading -> {}
        }
    }

    // Appends the category to the source URL of every layout element.
    private fun modifyLayoutConfigWithCluster(category: String) {
        searchLayoutConfig = searchLayoutConfig.copy(
            layoutConfigElements = searchLayoutConfig.layoutConfigElements.map { layoutConfigElement ->
                layoutConfigElement.copy(sourceURL = layoutConfigElement.sourceURL + category)
            }
        )
    }

    override suspend fun loadMoreItems() {
        updatePagingState(PagingStateUpdater.PagingState.Loading)
        val response = searchService.getSearchResultIds(searchDetails)
        when (response) {
            is Result.Success -> {
                val data = response.data
                if (data.isNotEmpty()) {
                    // Each source URL entry is fetched with PaginationUpdate, so each fetch
                    // overwrites the paging state with Success or Error; the state left by the
                    // last fetch decides whether a build follows.
                    searchLayoutConfig.layoutConfigElements.countLimitPerSourceUrl(mapper)
                        .forEach { entry ->
                            getContentForSourceUrl(entry, data, LayoutUpdateStatus.PaginationUpdate)
                        }
                }

                // Empty ids skip the fetches, so the state stays Loading and nothing is appended.
                if (pagingState.value is PagingStateUpdater.PagingState.Success)
                    buildLayout(searchLayoutConfig)
            }

            is Result.Error -> updatePagingState(PagingStateUpdater.PagingState.Error)

            is Result.Loading -> {}
        }
    }

    private suspend fun getSearchResults(searchResultsIds: List<String>) {
        // Unlike pagination, the first page is built even if every content fetch failed.
        searchLayoutConfig.layoutConfigElements.countLimitPerSourceUrl(mapper)
            .forEach { entry ->
                getContentForSourceUrl(entry, searchResultsIds, LayoutUpdateStatus.FirstOpen)
            }
        buildLayout(searchLayoutConfig)
    }

    private fun buildLayout(layoutConfig: LayoutsConfig) {
        val newRequestedContentDeliveryApiData = _newRequestedContentDeliveryApiData
        // The mapper offset is reset before every build, so mapping always starts from zero for
        // the batch given.
        mapper.resetOffset()
        val mappedLayouts = mapper.mapToLayoutComponentContentData(
            layoutConfig,
            newRequestedContentDeliveryApiData
        )


        // Appends to the current list; when the value is Loading (as after clearData) it starts
        // from an empty list.
        _searchResult.update {
            Result.Success(
                (it as? Result.Success)?.data.orEmpty() + mappedLayouts
            )
        }
    }

    private suspend fun getContentForSourceUrl(
        entry: Map.Entry<String?, Int>,
        searchResultsIds: List<String>,
        layoutUpdateStatus: LayoutUpdateStatus
    ) {
        // A null source URL is fetched and stored under the empty-string key.
        val sourceUrl = entry.key ?: ""
        val limit = entry.value
        val queryUrl = getQueryUrl(sourceUrl, buildIdsQuery(searchResultsIds))
        val response = layoutContractsService.getContent(queryUrl)

        when (response) {
            is Result.Success -> {
                val data = response.data
                // Offsets add up per source: limits 5 and 10 starting from offset 0 leave offset
                // 15 for the next id request.
                val offset = searchDetails.offset + limit

                searchDetails = searchDetails.copy(
                    offset = offset
                )
                val oldData = _searchedContentDeliveryApiData[sourceUrl]
                val newData = ArrayList<ContentData>()
                oldData?.let {
                    newData.addAll(oldData)
                }
                // Old items come first, so the accumulated list keeps fetch order.
                newData.addAll(data)

                _newRequestedContentDeliveryApiData[sourceUrl] = data
                _searchedContentDeliveryApiData[sourceUrl] = newData
                if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) updatePagingState(
                    PagingStateUpdater.PagingState.Success
                )
            }

            is Result.Error -> {
                val cause = response.error
                // Removing the entry keeps a stale batch for this URL from being mapped again in
                // the next build.
                _newRequestedContentDeliveryApiData.remove(sourceUrl)
                if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) updatePagingState(
                    PagingStateUpdater.PagingState.Error
                )
            }

            is Result.Loading -> {}
        }
    }

    // Joins the ids into a comma-separated list.
    private fun buildIdsQuery(searchResultsIds: List<String>): String {
        val phrase = StringBuilder()
        // An empty id list yields an empty query string.
        if (searchResultsIds.isEmpty()) return ""
        // Ids "a", "b", "c" become "a, b, c": every id but the last gets a comma and a space after
        // it.
        searchResultsIds.forEachIndexed { index, s ->
            if (index != searchResultsIds.lastIndex)
                phrase.append(s + ", ")
            else
                phrase.append(s)
        }

        return phrase.toString()
    }

    private val _pagingState =
        MutableStateFlow<PagingStateUpdater.PagingState>(PagingStateUpdater.PagingState.None)
    /**
     * Starts at None and is changed only through updatePagingState.
     */
    override val pagingState = _pagingState

    override fun updatePagingState(state: PagingStateUpdater.PagingState) {
        _pagingState.value = state
    }

    override fun clearData() {
        searchLayoutConfig = layoutContractsService.getSearchLayoutConfig()
        // Loading makes the next buildLayout replace, rather than extend, the previous results.
        _searchResult.update { Result.Loading }
        _searchedContentDeliveryApiData.clear()
        _newRequestedContentDeliveryApiData.clear()
        searchDetails = searchDetails.copy(
            phrase = "",
            categoryName = "",
            offset = 0
        )
    }
}
