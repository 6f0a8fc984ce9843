/*
 * Loads the CLIPS highlights layout, fills it with content fetched for each source URL, publishes
 * the result as a state flow and supports paging. getHighlights clears all state, collects the
 * cached layout contract, stores the CLIPS layout's infinite-scroll elements for paging, fetches
 * every cluster at its current offset and maps the responses into layout components. loadMoreItems
 * reuses that stored paged config to fetch the next page and appends the mapped components to the
 * existing list. Both paths share the content maps and the per-URL offsets, so getHighlights must
 * run before loadMoreItems has anything to page.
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
import com.renrirex.domain.models.PagingStateUpdater.PagingState
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.HighlightsRepository
import com.renrirex.domain.usecases.GetQueryUrlUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class HighlightsRepositoryImpl @Inject constructor(
    private val layoutContractsService: LayoutContractsService,
    private val layoutContractsCacheService: LayoutContractsCacheService,
    private val getQueryUrlUseCase: GetQueryUrlUseCase,
    private val mapper: LayoutConfigMapper
) : HighlightsRepository, PagingStateUpdater {

    /**
     * Accumulates every successful response for each cluster since the last clearData. buildLayout
     * only checks it for emptiness.
     */
    private val _highlightsContentDeliveryApiData: MutableMap<Cluster, List<ContentData>> =
        mutableMapOf()
    /**
     * Holds only the latest response for each cluster, so buildLayout maps just the newly fetched
     * items rather than everything accumulated.
     */
    private val _newRequestedContentDeliveryApiData: MutableMap<Cluster, List<ContentData>> =
        mutableMapOf()
    private val _highlightsLayoutData: MutableStateFlow<Result<List<LayoutComponentContentData>>> =
        MutableStateFlow(Result.Loading)
    override val highlightsLayoutData: StateFlow<Result<List<LayoutComponentContentData>>> =
        _highlightsLayoutData.asStateFlow()
    override val layoutContract =
        layoutContractsCacheService.layoutContract
    /**
     * Next request offset for each source URL. It is advanced after each successful fetch and
     * reset to empty by clearData.
     */
    private val offsetPerUrl: MutableMap<String, Int> = mutableMapOf()
    /**
     * Starts with no elements, so loadMoreItems fetches nothing until getHighlights has set it.
     */
    private var pagedLayoutsConfig: LayoutsConfig = LayoutsConfig(
        Layout.CLIPS.layoutName, listOf()
    )
    private val _pagingState: MutableStateFlow<PagingState> = MutableStateFlow(PagingState.None)
    override val pagingState: MutableStateFlow<PagingState>
        get() = _pagingState

    override fun updatePagingState(state: PagingState) {
        _pagingState.value = state
    }

    /**
     * Loading is set first. Each cluster then sets Success or Error, so the final state reflects
     * the last cluster that finished either way. If no cluster maps to a Cluster, the state stays
     * Loading and nothing is built.
     */
    override suspend fun loadMoreItems() {
        updatePagingState(PagingState.Loading)
        val layouts = pagedLayoutsConfig.layoutConfigElements.countLimitPerSourceUrl(mapper)
        layouts.forEach { layout ->
            getContentForCluster(layout, LayoutUpdateStatus.PaginationUpdate)
        }
        if (pagingState.value is PagingState.Success) {
            buildLayout(pagedLayoutsConfig, true)
        }
    }


    private suspend fun getContentForCluster(
        layout: Map.Entry<String, Int>,
        layoutUpdateStatus: LayoutUpdateStatus
    ) {

        val clusterUrl = layout.key
        // URLs with no matching Cluster are skipped, with no offset change and no paging state
        // update.
        val cluster = Cluster.fromSourceUrl(clusterUrl) ?: return
        val limit = layout.value
        val offset = offsetPerUrl[clusterUrl] ?: 0

        val clusterUrlWithQueries =
            getQueryUrlUseCase.invoke(clusterUrl, limit, offset)

        val result = layoutContractsService.getContent(clusterUrlWithQueries)

        when (result) {
            is Result.Success -> {

                val responseData = result.data
                // The offset grows by the requested limit, not by the number of items returned.
                setOffsetPerUrl(clusterUrl, limit)
                // A copy is appended to, so the previously stored list is replaced rather than
                // mutated.
                val existingData =
                    _highlightsContentDeliveryApiData[cluster]?.toMutableList()
                        ?: mutableListOf()

                existingData.run {
                    addAll(responseData)
                }

                _newRequestedContentDeliveryApiData[cluster] = responseData
                _highlightsContentDeliveryApiData[cluster] = existingData

                if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) {
                    updatePagingState(PagingState.Success)
                }
            }

            is Result.Error -> {

                val error = result.error
                // Dropping the entry keeps buildLayout from mapping this cluster's earlier
                // response a second time.
                _newRequestedContentDeliveryApiData.remove(cluster)
                if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) {
                    updatePagingState(PagingState.Error)
                }
            }

            else -> {
            }
        }
    }

    override suspend fun getHighlights() {
        clearData()
        // collectLatest cancels an in-progress fetch when a new contract arrives. clearData runs
        // only once, so later emissions keep the existing content and offsets.
        layoutContract.collectLatest { result ->
            when (result) {
                is Result.Success -> {
                    // Returns from the lambda only and keeps collecting. The flow keeps its
                    // current value, which is Loading right after clearData.
                    val layout =
                        result.data.layoutsConfig.find { it.layoutName == Layout.CLIPS.layoutName }
                            ?: return@collectLatest
                    // The full element list comes back unchanged, so the first open fetches every
                    // element; the call's effect is storing the paged subset.
                    val layoutElementList =
                        extractPagedLayoutConfig(layout.layoutConfigElements)
                    val layouts = layoutElementList.countLimitPerSourceUrl(mapper)
                    layouts.forEach { layout ->
                        getContentForCluster(layout, LayoutUpdateStatus.FirstOpen)
                    }
                    // Passing false replaces the published list instead of appending to it.
                    buildLayout(layout, false)
                }

                is Result.Error -> {
                    _highlightsLayoutData.update { Result.Error(ErrorEntity.LoadingLayoutContracts) }
                }

                else -> {
                    _highlightsLayoutData.update { Result.Loading }
                }
            }
        }
    }

    private fun extractPagedLayoutConfig(layoutElementList: List<LayoutConfigElement>): List<LayoutConfigElement> {
        val pagedLayoutElementList = mutableListOf<LayoutConfigElement>()
        layoutElementList.forEach {
            if (it.isPartOfInfiniteScroll) {
                pagedLayoutElementList.add(it)
            }
        }
        pagedLayoutsConfig = LayoutsConfig(
            Layout.CLIPS.layoutName, pagedLayoutElementList.toList()
        )

        return layoutElementList
    }

    private fun buildLayout(highlightsLayout: LayoutsConfig, isBeingUpdated: Boolean) {
        val newRequestedContentDeliveryApiData =
            _newRequestedContentDeliveryApiData

        // An empty map means no cluster has succeeded since clearData. The error type depends on
        // whether this build came from paging.
        if (_highlightsContentDeliveryApiData.isEmpty()) {
            if (isBeingUpdated)
                _highlightsLayoutData.update { Result.Error(ErrorEntity.LoadingPagedItems) }
            else
                _highlightsLayoutData.update { Result.Error(ErrorEntity.LoadingLayoutData) }
            return
        }


        mapper.resetOffset()

        // A fresh map is used on every build, so cluster usage counts never carry over between
        // builds.
        val usedClusterPerLayoutName = mutableMapOf<Cluster, Int>()
        val highlightsLayoutData = mapper.mapToLayoutComponentContentDataWithCluster(
            highlightsLayout, usedClusterPerLayoutName, newRequestedContentDeliveryApiData
        )

        setHighlightsLayout(highlightsLayoutData, isBeingUpdated)
    }

    private fun setHighlightsLayout(
        highlightsLayoutData: List<LayoutComponentContentData>,
        isBeingUpdated: Boolean
    ) {
        // When paging, new components are appended to the current Success list, for example 5
        // existing plus 3 new gives 8. If the current value is not Success, the list starts from
        // empty.
        _highlightsLayoutData.update { result ->
            if (isBeingUpdated) {
                val content = (result as? Result.Success)?.data ?: listOf()
                val sum = content.plus(highlightsLayoutData)
                Result.Success(sum)
            } else {
                Result.Success(highlightsLayoutData)
            }
        }
    }


    private fun setOffsetPerUrl(url: String, newItemsOffset: Int) {

        val currentOffset = offsetPerUrl[url] ?: 0
        // For example, with limit 10 the first fetch uses offset 0 and stores 10, and the next
        // uses 10 and stores 20.
        offsetPerUrl[url] = currentOffset + newItemsOffset
    }

    /**
     * Paging restarts at offset 0 after this. pagedLayoutsConfig and pagingState are left
     * unchanged.
     */
    private fun clearData() {
        _highlightsLayoutData.update { Result.Loading }
        _highlightsContentDeliveryApiData.clear()
        _newRequestedContentDeliveryApiData.clear()
        offsetPerUrl.clear()
    }

}
