/*
 * Builds the My Feed layout from cached layout contracts and publishes it on myFeedLayoutData.
 * getMyFeed resets state, loads the saved feed ids, then for each contract emission finds the My
 * Feed layout, fetches content per source URL one after another and maps it into layout
 * components. Infinite-scroll elements are kept in pagedLayoutsConfig so loadMoreItems can fetch
 * them again with offsets advanced in offsetPerUrl, appending the new components to the current
 * layout. getMyFeed has to run before loadMoreItems, because it sets the paged config and the feed
 * ids.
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
import com.renrirex.domain.repositories.GBNMyFeedRepository
import com.renrirex.domain.repositories.MyFeedDatabaseRepository
import com.renrirex.domain.usecases.GetQueryUrlUseCase
import com.renrirex.domain.utils.FilterQueryType

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class GBNMyFeedRepositoryImpl @Inject constructor(
    private val layoutContractsService: LayoutContractsService,
    private val layoutContractsCacheService: LayoutContractsCacheService,
    private val getQueryUrlUseCase: GetQueryUrlUseCase,
    private val mapper: LayoutConfigMapper,
    private val myFeedDatabaseRepository: MyFeedDatabaseRepository,
) :
    GBNMyFeedRepository,
    PagingStateUpdater {
    /**
     * Holds every item fetched per source URL across the first load and all pages; buildLayout
     * only checks it for emptiness.
     */
    private val _myFeedContentDeliveryApiData = mutableMapOf<String, List<ContentData>>()
    /**
     * Holds only the items from the latest fetch per source URL; buildLayout copies and clears it,
     * so each build maps just those new items.
     */
    private val _newRequestedContentDeliveryApiData = mutableMapOf<String, List<ContentData>>()

    private val _myFeedLayoutData = MutableStateFlow<Result<List<LayoutComponentContentData>>>(
        Result.Loading,
    )
    override val myFeedLayoutData: StateFlow<Result<List<LayoutComponentContentData>>> =
        _myFeedLayoutData.asStateFlow()

    override val layoutContract: StateFlow<Result<LayoutContracts>> =
        layoutContractsCacheService.layoutContract

    // keeps tracks of the current number of accessed paged items per module, needed for loading
    // more items
    private val offsetPerUrl: MutableMap<String, Int> = mutableMapOf()

    // keeps paged items from layout config
    private var pagedLayoutsConfig = LayoutsConfig(
        layoutName = Layout.MY_FEED.layoutName,
        layoutConfigElements = emptyList(),
    )

    private val _pagingState = MutableStateFlow<PagingStateUpdater.PagingState>(
        PagingStateUpdater.PagingState.None,
    )

    /**
     * Same instance as _pagingState, exposed as mutable, so callers can also set the paging state
     * directly.
     */
    override val pagingState: MutableStateFlow<PagingStateUpdater.PagingState> = _pagingState

    /**
     * Passed as ids to every content query; reloaded from the database on each getMyFeed call.
     */
    private var feedsIds = listOf<Long>()

    override fun updatePagingState(state: PagingStateUpdater.PagingState) {
        _pagingState.value = state
    }

    /**
     * Each paged URL sets the paging state to Success or Error, so after the loop the state
     * reflects the last URL that answered; with no paged elements it stays Loading and nothing is
     * built.
     */
    override suspend fun loadMoreItems() {
        updatePagingState(PagingStateUpdater.PagingState.Loading)
        pagedLayoutsConfig.layoutConfigElements.countLimitPerSourceUrl(mapper).forEach {
            getContentForSourceUrl(it, LayoutUpdateStatus.PaginationUpdate)
        }
        if (pagingState.value is PagingStateUpdater.PagingState.Success) {
            buildLayout(
                pagedLayoutsConfig,
                true,
            )
        }
    }

    override suspend fun getMyFeed() {
        clearData()
        feedsIds = myFeedDatabaseRepository.getAllFeedsIds()
        // collectLatest cancels work for an older contract when a new one arrives, and because a
        // StateFlow never completes this call keeps suspending while collected.
        layoutContract.collectLatest { response ->
            when (response) {
                is Result.Success -> {
                    // Without a My Feed layout the emission is ignored, leaving the Loading value
                    // set by clearData.
                    val myFeedLayout =
                        response.data.layoutsConfig.find { it.layoutName == Layout.MY_FEED.layoutName }
                            ?: return@collectLatest
                    // extractPagedLayoutConfig stores the paged elements as a side effect but
                    // returns the full list, so the first load fetches every element's source URL.
                    extractPagedLayoutConfig(myFeedLayout.layoutConfigElements)
                        .countLimitPerSourceUrl(mapper)
                        .forEach { pagedItemsSourceUrlsToOffsetMap ->
                            getContentForSourceUrl(
                                pagedItemsSourceUrlsToOffsetMap,
                                LayoutUpdateStatus.FirstOpen,
                            )
                        }
                    // isBeingUpdated is false here, so the built components replace the whole
                    // layout instead of being appended.
                    buildLayout(myFeedLayout, false)
                }
                is Result.Error -> {
                    _myFeedLayoutData.update {
                        Result.Error(
                            ErrorEntity.LoadingLayoutContracts,
                        )
                    }
                }
                else -> {
                    _myFeedLayoutData.update { Result.Loading }
                }
            }
        }
    }

    private suspend fun getContentForSourceUrl(
        sourceUrlForViewModuleTypeMapEntry: Map.Entry<String?, Int>,
        layoutUpdateStatus: LayoutUpdateStatus,
    ) {
        val sourceUrl = sourceUrlForViewModuleTypeMapEntry.key
        val sourceUrlType = Cluster.fromSourceUrl(sourceUrl)
        // Entries with a null URL or one Cluster does not recognise are skipped without changing
        // the paging state.
        if (sourceUrl == null || sourceUrlType == null) return
        val countLimit = sourceUrlForViewModuleTypeMapEntry.value
        // Offset starts at 0 for a URL; with a limit of 10, the first request uses offset 0 and
        // the next page uses offset 10.
        val response = layoutContractsService.getContent(
            getQueryUrlUseCase(
                filterQueryType = FilterQueryType.SECTIONS,
                queryConditions = GetQueryUrlUseCase.QueryConditions.ArrayAny,
                sourceURL = sourceUrl,
                limit = countLimit,
                offset = offsetPerUrl[sourceUrl] ?: 0,
                ids = feedsIds,
            ),
        )
        when (response) {
            is Result.Success -> {
                val content =
                    response.data.filter { contentItem -> contentItem.sections.none { it.id == NON_CONTENT_SECTION_ID } }
                // The offset grows by the requested limit, not by the kept count: with limit 10
                // and 3 items dropped by the section filter, 7 items are stored yet the offset
                // still grows by 10.
                setOffsetPerUrl(sourceUrl, countLimit)
                val existingItems = _myFeedContentDeliveryApiData[sourceUrl].orEmpty().toMutableList()
                existingItems.addAll(content)
                _newRequestedContentDeliveryApiData[sourceUrl] = content
                _myFeedContentDeliveryApiData[sourceUrl] = existingItems
                if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) {
                    updatePagingState(PagingStateUpdater.PagingState.Success)
                }
            }
            is Result.Error -> {
                val error = response.error
                // Only pagination reports failures; on first open a failing URL simply adds no
                // content.
                if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) {
                    updatePagingState(PagingStateUpdater.PagingState.Error)
                }
            }

            else -> Unit
        }
    }

    // extracts paged items from layout config
    private fun extractPagedLayoutConfig(
        layoutConfigElements: List<LayoutConfigElement>,
    ): List<LayoutConfigElement> {
        val pagedLayoutConfig: MutableList<LayoutConfigElement> = mutableListOf()
        layoutConfigElements.forEach {
            if (it.isPartOfInfiniteScroll) {
                pagedLayoutConfig.add(it)
            }
        }
        // Replaced on every contract handled by getMyFeed, so loadMoreItems always pages the
        // latest contract's infinite-scroll elements.
        pagedLayoutsConfig = LayoutsConfig(
            layoutName = Layout.MY_FEED.layoutName,
            layoutConfigElements = pagedLayoutConfig.toList(),
        )
        return layoutConfigElements
    }

    private fun buildLayout(layoutsConfig: LayoutsConfig, isBeingUpdated: Boolean) {
        // The copy is taken before clearing so the next build does not map the same items a second
        // time.
        val newRequestedItems = _newRequestedContentDeliveryApiData.toMap()
        _newRequestedContentDeliveryApiData.clear()
        // The check is on the accumulated map, so a page that returns nothing still builds when
        // earlier data exists; with no data at all the current layout is replaced by an Error,
        // LoadingPagedItems for pagination and LoadingLayoutData on first open.
        if (_myFeedContentDeliveryApiData.isEmpty()) {
            _myFeedLayoutData.update {
                if (isBeingUpdated) {
                    Result.Error(ErrorEntity.LoadingPagedItems)
                } else {
                    Result.Error(ErrorEntity.LoadingLayoutData)
                }
            }
            return
        }

        mapper.resetOffset()
        // Only the newly requested items are mapped, even for a full rebuild, which is why
        // clearData empties both maps first.
        val myFeedLayoutData = mapper.mapToLayoutComponentContentData(
            layoutsConfig = layoutsConfig,
            layoutData = newRequestedItems,
        )
        setMyFeedLayout(myFeedLayoutData = myFeedLayoutData, isBeingUpdated = isBeingUpdated)
    }

    private fun setMyFeedLayout(
        myFeedLayoutData: List<LayoutComponentContentData>,
        isBeingUpdated: Boolean,
    ) {
        // When appending, a current value that is not Success counts as an empty list, so after
        // Loading or Error only the new components remain.
        _myFeedLayoutData.update {
            if (isBeingUpdated) {
                val addedLayout =
                    (it as? Result.Success)?.data.orEmpty() + myFeedLayoutData
                Result.Success(addedLayout)
            } else {
                Result.Success(myFeedLayoutData)
            }
        }
    }

    // keeps the total count of paged items per module
    private fun setOffsetPerUrl(url: String, newItemsOffset: Int) =
        offsetPerUrl.set(
            key = url,
            value = (offsetPerUrl[url] ?: 0) + newItemsOffset,
        )

    /**
     * pagedLayoutsConfig, feedsIds and the paging state are left as they are; getMyFeed replaces
     * the first two afterwards.
     */
    private fun clearData() {
        _myFeedLayoutData.update { Result.Loading }
        _myFeedContentDeliveryApiData.clear()
        _newRequestedContentDeliveryApiData.clear()
        offsetPerUrl.clear()
    }

    private companion object {
        // content in a section with this id is left out of the feed
        const val NON_CONTENT_SECTION_ID = 586688191L
    }
}
