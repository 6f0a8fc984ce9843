/*
 * Loads the membership layout and its paged content, and publishes both as state flows.
 * getGBNPlusData waits for layout contracts from the cache service, resets all paging data,
 * fetches content for each source URL of the membership layout and replaces the published layout.
 * loadMoreItems then fetches further pages for only the infinite-scroll elements and appends the
 * mapped result. Both paths use getContentForCluster, which builds a query URL from a per-URL
 * offset, stores fetched items per cluster and advances the offset. Both then call buildLayout,
 * which maps only the newest batch. loadMoreItems depends on getGBNPlusData having run first,
 * because that call stores the paged configuration.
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
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.GBNPlusRepository
import com.renrirex.domain.usecases.GetQueryUrlUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class GBNPlusRepositoryImpl @Inject constructor(
    private val layoutContractsService: LayoutContractsService,
    private val layoutContractsCacheService: LayoutContractsCacheService,
    private val getQueryUrlUseCase: GetQueryUrlUseCase,
    private val mapper: LayoutConfigMapper,
) : GBNPlusRepository, PagingStateUpdater {
    /**
     * Every item fetched so far for each cluster, with each page appended after the earlier ones;
     * buildLayout only checks it for emptiness.
     */
    private val _gbnPlusContentDeliveryApiData: MutableMap<Cluster, List<ContentData>> =
        mutableMapOf()
    /**
     * Only the batch from the most recent round of fetches per cluster; it is cleared at the start
     * of each round and is what buildLayout hands to the mapper, so already published pages are
     * not mapped again.
     */
    private val _newRequestedContentDeliveryApiData: MutableMap<Cluster, List<ContentData>> =
        mutableMapOf()

    private val _gbnPlusLayoutData: MutableStateFlow<Result<List<LayoutComponentContentData>>> =
        MutableStateFlow(Result.Loading)
    override val gbnPlusLayoutData: StateFlow<Result<List<LayoutComponentContentData>>> =
        _gbnPlusLayoutData.asStateFlow()

    override val layoutContract: StateFlow<Result<LayoutContracts>> =
        layoutContractsCacheService.layoutContract

    /**
     * Running offset per source URL, the sum of the limits requested on each successful fetch: two
     * successful pages with limit 10 give 20, so the third query starts at 20.
     */
    private val offsetPerUrl = mutableMapOf<String, Int>()

    /**
     * Holds only the infinite-scroll elements, set by extractPagedLayoutConfig; until
     * getGBNPlusData has run, it is an empty membership config.
     */
    private var pagedLayoutsConfig: LayoutsConfig = LayoutsConfig(Layout.MEMBERSHIP.layoutName, emptyList())


    private val _pagingState = MutableStateFlow<PagingStateUpdater.PagingState>(PagingStateUpdater.PagingState.None)
    override val pagingState: MutableStateFlow<PagingStateUpdater.PagingState>  = _pagingState

    override fun updatePagingState(state: PagingStateUpdater.PagingState){
        _pagingState.value = state
    }

    /**
     * Runs one pagination round: each source URL of the paged config is fetched in turn, and the
     * layout is appended only if the paging state ends as Success.
     */
    override suspend fun loadMoreItems() {
        updatePagingState(PagingStateUpdater.PagingState.Loading)
        _newRequestedContentDeliveryApiData.clear()

        val elementsToGetUrl = pagedLayoutsConfig.layoutConfigElements.countLimitPerSourceUrl(mapper)

        elementsToGetUrl.forEach {
            getContentForCluster(it, LayoutUpdateStatus.PaginationUpdate)
        }
        // Each fetch overwrites the paging state, so the last fetch that succeeded or failed
        // decides; if no entry maps to a cluster, the state stays Loading and nothing is built.
        if (pagingState.value is PagingStateUpdater.PagingState.Success){
             buildLayout(pagedLayoutsConfig, true)
        }

    }

    private suspend fun getContentForCluster(
        entry: Map.Entry<String, Int>,
        layoutUpdateStatus: LayoutUpdateStatus
    ) {
        // Source URLs with no matching cluster are skipped without touching offsets or the paging
        // state.
        val cluster = Cluster.fromSourceUrl(entry.key) ?: return
        val limit = entry.value
        val url = getQueryUrlUseCase.invoke(
            entry.key,
            limit,
            offsetPerUrl[entry.key] ?: 0
        )
        val result = layoutContractsService.getContent(url)

        if (result is Result.Success) {
            val cdaData = result.data
            // The offset grows by the requested limit, not by the number of items returned.
            setOffsetPerUrl(entry.key, limit)

            val pagedClusterList: MutableList<ContentData> = mutableListOf()

            _gbnPlusContentDeliveryApiData[cluster]?.let {
                pagedClusterList.addAll(it)
            }
            pagedClusterList.addAll(cdaData)
            _newRequestedContentDeliveryApiData[cluster] = cdaData
            _gbnPlusContentDeliveryApiData[cluster] = pagedClusterList
            // On first open the paging state is left alone; only pagination rounds report Success
            // or Error.
            if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) {
                updatePagingState(PagingStateUpdater.PagingState.Success)
            }
        }


        if (result is Result.Error) {
            val error = result.error
            if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) {
                updatePagingState(PagingStateUpdater.PagingState.Error)
            }
        }

    }

    override suspend fun getGBNPlusData() {
        // Starts only while nothing has been loaded; collecting the StateFlow does not finish, and
        // collectLatest cancels an unfinished run when a new contract arrives, so each new
        // contract resets offsets and caches and rebuilds from scratch.
        if (_gbnPlusLayoutData.value is Result.Loading) {
            layoutContract.collectLatest { result ->
                if (result is Result.Success) {
                    val membershipConfig =
                        result.data.layoutsConfig.find { it.layoutName == Layout.MEMBERSHIP.layoutName }
                            ?: return@collectLatest

                    offsetPerUrl.clear()
                    _gbnPlusContentDeliveryApiData.clear()
                    _newRequestedContentDeliveryApiData.clear()


                    // This also stores the infinite-scroll subset for loadMoreItems, while this
                    // first fetch still covers all elements.
                    extractPagedLayoutConfig(membershipConfig.layoutConfigElements)
                        .countLimitPerSourceUrl(mapper)
                        .forEach {
                            getContentForCluster(it, LayoutUpdateStatus.FirstOpen)
                        }

                    buildLayout(membershipConfig, false)

                } else if (result is Result.Error) {
                    _gbnPlusLayoutData.update {
                        Result.Error(ErrorEntity.LoadingLayoutContracts)
                    }
                    return@collectLatest
                } else {
                    _gbnPlusLayoutData.update { Result.Loading }
                }
            }
        }
    }

    private fun extractPagedLayoutConfig(
        layoutConfigElements: List<LayoutConfigElement>,
    ): List<LayoutConfigElement> {
        pagedLayoutsConfig = LayoutsConfig(
            Layout.MEMBERSHIP.layoutName,
            layoutConfigElements.filter { it.isPartOfInfiniteScroll }
        )
        return layoutConfigElements
    }


    private fun buildLayout(layoutsConfig: LayoutsConfig, isBeingUpdated: Boolean) {
        val contentCdaData = _newRequestedContentDeliveryApiData

        // Empty accumulated data after a round means no fetch has ever succeeded; this is reported
        // as a paged-items error when appending and as a layout-data error otherwise.
        if (_gbnPlusContentDeliveryApiData.isEmpty()) {
            _gbnPlusLayoutData.update {
                Result.Error(if (isBeingUpdated) ErrorEntity.LoadingPagedItems else ErrorEntity.LoadingLayoutData )
            }
            return
        }
        mapper.resetOffset()
        val layoutComponentForTypeMap = mutableMapOf<Cluster, Int>()
        setGBNPlusLayout(
            mapper.mapToLayoutComponentContentDataWithCluster(
                layoutsConfig,
                layoutComponentForTypeMap,
                contentCdaData
            ),
            isBeingUpdated
        )
    }

    private fun setGBNPlusLayout(
        gbnPlusLayoutData: List<LayoutComponentContentData>,
        isBeingUpdated: Boolean
    ) {
        // Appending onto a state that is not Success starts from an empty list, so a loaded page
        // replaces an earlier error.
        _gbnPlusLayoutData.update { current ->
            if (isBeingUpdated) {
                val currentList = (current as? Result.Success)?.data ?: emptyList()
                Result.Success(currentList + gbnPlusLayoutData)
            } else {
                Result.Success(gbnPlusLayoutData)
            }
        }
    }

    private fun setOffsetPerUrl(url: String, newItemsOffset: Int) {
        offsetPerUrl[url] = (offsetPerUrl[url] ?: 0) + newItemsOffset
    }
}
