/*
 * Loads catch-up content per source URL and turns it into a stream of layout component data, with
 * offset-based paging on top. getCatchUp resets all state, then for each successful layout
 * contract fetches one batch per source URL and maps only that batch into layout data that
 * replaces the current result. loadMoreItems repeats the fetch at advanced offsets and appends the
 * mapped batch to the existing result, but only if paging ends in Success. Both paths share the
 * two content maps and offsetPerUrl, and only getCatchUp clears them.
 */
package com.renrirex.data.repositories

import com.renrirex.data.cachesservices.LayoutContractsCacheService
import com.renrirex.data.mapper.LayoutConfigMapper
import com.renrirex.data.service.LayoutContractsService
import com.renrirex.data.utils.countLimitPerSourceUrl
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.Cluster
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.LayoutUpdateStatus
import com.renrirex.domain.models.LayoutsConfig
import com.renrirex.domain.models.PagingStateUpdater
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.CatchUpRepository
import com.renrirex.domain.usecases.GetQueryUrlUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class CatchUpRepositoryImpl @Inject constructor(
    private val layoutContractsService: LayoutContractsService,
    private val layoutContractsCacheService: LayoutContractsCacheService,
    private val getQueryUrlUseCase: GetQueryUrlUseCase,
    private val mapper: LayoutConfigMapper
) : CatchUpRepository, PagingStateUpdater {
    /**
     * Every item fetched per cluster since the last clearData, first batch and later pages
     * together; buildLayout only checks it for emptiness and never maps it.
     */
    private val _catchUpContentDeliveryApiData = mutableMapOf<Cluster, List<ContentData>>()
    /**
     * Holds only the latest successful batch per cluster, and this is what the mapper receives; a
     * cluster whose latest request failed is removed, so it adds nothing to the next build.
     */
    private val _newRequestedContentDeliveryApiData = mutableMapOf<Cluster, List<ContentData>>()

    private val _catchUpLayoutData: MutableStateFlow<Result<List<LayoutComponentContentData>>> =
        MutableStateFlow(Result.Loading)
    override val catchUpLayoutData: StateFlow<Result<List<LayoutComponentContentData>>> =
        _catchUpLayoutData.asStateFlow()

    override val layoutContract: StateFlow<Result<LayoutContracts>> =
        layoutContractsCacheService.layoutContract

    /**
     * Next offset per source URL, advanced by the requested limit after each success; with a limit
     * of 10, successive requests use offsets 0, 10 and 20.
     */
    private val offsetPerUrl = mutableMapOf<String, Int>()

    /**
     * Read once at construction; both getCatchUp and loadMoreItems derive their per-URL limits
     * from this same config.
     */
    private var pagedLayoutsConfig: LayoutsConfig =
        layoutContractsService.getCatchUpLayoutConfig()

    private val _pagingState =
        MutableStateFlow<PagingStateUpdater.PagingState>(PagingStateUpdater.PagingState.None)
    override val pagingState: MutableStateFlow<PagingStateUpdater.PagingState> =
        _pagingState

    override fun updatePagingState(state: PagingStateUpdater.PagingState) {
        _pagingState.value = state
    }

    /**
     * After the loop the paging state holds whichever cluster result was set last, so one failing
     * cluster after a successful one leaves Error and skips the build; if no URL resolves to a
     * cluster the state stays Loading.
     */
    override suspend fun loadMoreItems() {
        updatePagingState(PagingStateUpdater.PagingState.Loading)
        // call Pagination update

        val countPerUrl = pagedLayoutsConfig.layoutConfigElements.countLimitPerSourceUrl(mapper)
        countPerUrl.forEach { element ->
            getContentForCluster(element, LayoutUpdateStatus.PaginationUpdate)
        }
        if (pagingState.value is PagingStateUpdater.PagingState.Success) {
            buildLayout(pagedLayoutsConfig, true)
        }
    }

    private suspend fun getContentForCluster(
        element: Map.Entry<String, Int>,
        layoutUpdateStatus: LayoutUpdateStatus
    ) {
        // Source URLs that don't resolve to a Cluster are skipped without changing any map or the
        // paging state.
        Cluster.fromSourceUrl(element.key)?.let { cluster ->
            var limit = element.value
            val result = layoutContractsService.getContent(
                getQueryUrlUseCase.invoke(
                    element.key, limit, offsetPerUrl[element.key] ?: 0
                )
            )
            when (result) {
                is Result.Success -> {
                    // The offset advances by the requested limit, not by the size of the returned
                    // list.
                    setOffsetPerUrl(element.key, limit)
                    // Update the existing map with the new data
                    val mList = mutableListOf<ContentData>()
                    // Earlier items go first so the accumulated list keeps request order.
                    _catchUpContentDeliveryApiData[cluster]?.let { oldValuesList ->
                        mList.addAll(oldValuesList)
                    }
                    mList.addAll(result.data)
                    _newRequestedContentDeliveryApiData[cluster] = result.data
                    _catchUpContentDeliveryApiData[cluster] = mList
                    // Paging state changes only during pagination; a first-open failure shows up
                    // through catchUpLayoutData instead.
                    if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) {
                        updatePagingState(PagingStateUpdater.PagingState.Success)
                    }
                }

                is Result.Error -> {
                    result.error
                    // Dropping the cluster keeps its previous batch out of the next buildLayout.
                    _newRequestedContentDeliveryApiData.remove(cluster)
                    if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) {
                        updatePagingState(PagingStateUpdater.PagingState.Error) // Error occurs
                    }
                }

                Result.Loading -> {

                }
            }
        }
    }


    override suspend fun getCatchUp() {
        clearData()

        // collectLatest cancels an unfinished fetch when a new contract arrives, and because
        // layoutContract is a StateFlow, which never completes, this call does not return on its
        // own.
        layoutContract.collectLatest { result ->
            when (result) {
                is Result.Success -> {
                    val countPerUrl =
                        pagedLayoutsConfig.layoutConfigElements.countLimitPerSourceUrl(mapper)
                    countPerUrl.forEach { element ->
                        getContentForCluster(element, LayoutUpdateStatus.FirstOpen)
                    }
                    // Replaces the layout; clearData ran only once before collecting, so offsets
                    // and accumulated items carry over between contract emissions.
                    buildLayout(pagedLayoutsConfig, false)
                }

                is Result.Error -> {
                    _catchUpLayoutData.update {
                        Result.Error(error = ErrorEntity.LoadingLayoutContracts)
                    }
                }

                Result.Loading -> {
                    _catchUpLayoutData.update { Result.Loading }
                }
            }
        }
    }

    private fun buildLayout(layoutsConfig: LayoutsConfig, isBeingUpdated: Boolean) {
        // To get data that was requested from the Content Delivery API and pass it into mapper
        val updatedMap = _newRequestedContentDeliveryApiData

        // Emptiness is judged on all accumulated data, so once any cluster holds items a build
        // proceeds even if the latest batch map is empty.
        if (_catchUpContentDeliveryApiData.isEmpty()) {
            // If there is no data at all, then show error
            _catchUpLayoutData.update {
                if (isBeingUpdated)
                    Result.Error(error = ErrorEntity.LoadingPagedItems)
                else
                    Result.Error(error = ErrorEntity.LoadingLayoutData)
            }
            return
        }
        mapper.resetOffset()

        // A fresh empty count map is passed on every build, so no counts from a previous build
        // reach the mapper.
        val clusterElementCount = mutableMapOf<Cluster, Int>()

        val updatedLayoutComponentContentData =
            mapper.mapToLayoutComponentContentDataWithCluster(
                layoutsConfig,
                clusterElementCount,
                updatedMap
            )

        setCatchUpLayout(updatedLayoutComponentContentData, isBeingUpdated)
    }

    private fun setCatchUpLayout(
        catchUpLayoutData: List<LayoutComponentContentData>,
        isBeingUpdated: Boolean
    ) {
        _catchUpLayoutData.update { oldValues ->
            if (isBeingUpdated) {
                // If the current value is Loading or Error, the batch is appended to an empty
                // list; a Success holding 5 components plus 3 new ones gives 8.
                val oldValuesList =
                    (oldValues as? Result.Success)?.data ?: emptyList<LayoutComponentContentData>()
                Result.Success(oldValuesList + catchUpLayoutData)
            } else {
                Result.Success(catchUpLayoutData)
            }
        }
    }

    private fun setOffsetPerUrl(url: String, newItemsOffset: Int) {
        val offSet = offsetPerUrl[url] ?: 0
        offsetPerUrl[url] = offSet + newItemsOffset
    }

    /**
     * Resets the result and all three maps, so the next fetch starts at offset 0 with no earlier
     * items.
     */
    private fun clearData() {
        _catchUpLayoutData.update { Result.Loading }
        _catchUpContentDeliveryApiData.clear()
        _newRequestedContentDeliveryApiData.clear()
        offsetPerUrl.clear()
    }


}
