/*
 * Builds the presenter screen's layout from cached layout contracts and section details, fetching
 * content per source URL and appending later pages to what is already shown. syncPresenter clears
 * state, then for each emitted contract finds the presenter's section details, stores the
 * infinite-scroll and load-more-button subsets of its config, fetches content for every element
 * and maps it into presenterLayout. loadMoreItems and loadMoreItemsOnButtonClick reuse those
 * stored subsets and the per-URL offsets, so they only fetch something after a sync has filled the
 * subsets. The two content maps, offsetPerUrl and both subsets are shared mutable state across all
 * of these calls.
 */
package com.renrirex.data.repositories

import com.renrirex.data.cachesservices.LayoutContractsCacheService
import com.renrirex.data.mapper.LayoutConfigMapper
import com.renrirex.data.service.LayoutContractsService
import com.renrirex.data.service.SectionsService
import com.renrirex.data.utils.countLimitForConfigElement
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
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.PresenterRepository
import com.renrirex.domain.usecases.GetQueryUrlUseCase
import com.renrirex.domain.utils.FilterQueryType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class PresenterRepositoryImpl @Inject constructor(
    private val sectionsService: SectionsService,
    private val layoutContractsService: LayoutContractsService,
    private val layoutContractsCacheService: LayoutContractsCacheService,
    private val getQueryUrlUseCase: GetQueryUrlUseCase,
    private val mapper: LayoutConfigMapper
) : PresenterRepository, PagingStateUpdater {
    /**
     * All content received per cluster since the last clearData; buildLayout only checks whether
     * it is empty to decide between mapping and reporting an error.
     */
    private val _presenterContentDeliveryApiData =
        mutableMapOf<Cluster, List<ContentData>>()
    /**
     * Content from the most recent request per cluster; it is what the mapper receives, so a built
     * layout holds only fresh items that are then appended. Entries are overwritten on success and
     * removed on error.
     */
    private val _newRequestedContentDeliveryApiData =
        mutableMapOf<Cluster, List<ContentData>>()
    private val _presenterLayout =
        MutableStateFlow<Result<List<LayoutComponentContentData>>>(Result.Loading)
    override val presenterLayout: StateFlow<Result<List<LayoutComponentContentData>>> =
        _presenterLayout.asStateFlow()
    private val _presenter = MutableStateFlow<Result<SectionDetails>>(Result.Loading)
    override val presenter: StateFlow<Result<SectionDetails>> =
        _presenter.asStateFlow()
    override val layoutContract: StateFlow<Result<LayoutContracts>> =
        layoutContractsCacheService.layoutContract
    /**
     * Infinite-scroll elements of the presenter config, replaced each time getPresenterLayout runs
     * and empty before that.
     */
    private var pagedLayoutsConfig = LayoutsConfig(Layout.PRESENTER.layoutName, emptyList())
    /**
     * Elements with enableLoadMore set, replaced each time getPresenterLayout runs and empty
     * before that.
     */
    private var loadMoreButtonEnabledLayoutsConfig = LayoutsConfig(Layout.PRESENTER.layoutName, emptyList())
    /**
     * Next offset per source URL, grown by the requested limit after each successful fetch; a
     * limit of 10 fetched twice gives 20.
     */
    private val offsetPerUrl = mutableMapOf<String, Int>()
    private val _pagingState = MutableStateFlow<PagingState>(PagingState.None)
    override val pagingState = _pagingState
    override fun updatePagingState(state: PagingState) {
        _pagingState.value = state
    }

    /**
     * Each paged source URL is fetched in turn, and each success or error overwrites pagingState.
     * The last URL's outcome therefore decides whether the layout is built: an error on the first
     * URL followed by a success on the second leaves Success and builds.
     */
    override suspend fun loadMoreItems(presenterId: Long) {
        updatePagingState(PagingState.Loading)
        pagedLayoutsConfig.layoutConfigElements.countLimitPerSourceUrl(mapper).forEach {
            getContentForCluster(it, presenterId, LayoutUpdateStatus.PaginationUpdate)
        }
        // building new layout, based on received result
        if (pagingState.value is PagingState.Success) {
            buildLayout(pagedLayoutsConfig, LayoutUpdateStatus.PaginationUpdate)
        }
    }

    override suspend fun loadMoreItemsOnButtonClick(
        item: LayoutComponentContentData,
        presenterId: Long
    ) {
        // first throws NoSuchElementException if no load-more element has the clicked item's
        // component type.
        loadMoreButtonEnabledLayoutsConfig.layoutConfigElements.first { it.type == item.layoutComponentType.type }
            .let { layoutConfigElement ->
                layoutConfigElement.countLimitForConfigElement()
                    .let { pair -> mapOf(pair.key.orEmpty() to pair.value.second).entries.first() }
                    .let {
                        // Cleared before fetching, so only this button's data reaches the mapper
                        // and the emptiness check below reflects this request alone.
                        _newRequestedContentDeliveryApiData.clear()
                        getContentForCluster(
                            it,
                            presenterId,
                            LayoutUpdateStatus.LoadMoreButtonUpdate
                        )
                    }
                // Empty when the source URL had no cluster or the request failed; the shown layout
                // is then left untouched.
                if (_newRequestedContentDeliveryApiData.isEmpty()) return
                // Mapped with a config holding only the clicked element, so just that component's
                // new items come back.
                buildLayout(
                    LayoutsConfig(Layout.PRESENTER.layoutName, listOf(layoutConfigElement)),
                    LayoutUpdateStatus.LoadMoreButtonUpdate
                )
            }

    }

    /**
     * Fetches one page for a source URL using its stored offset, then records the result in both
     * content maps. Only pagination requests move pagingState.
     */
    private suspend fun getContentForCluster(
        entry: Map.Entry<String, Int>,
        presenterId: Long,
        layoutUpdateStatus: LayoutUpdateStatus
    ) {
        val urlSource = entry.key
        // A URL with no matching cluster returns before any request, leaving maps, offset and
        // pagingState unchanged.
        val cluster = Cluster.fromSourceUrl(urlSource) ?: return
        val limit = entry.value
        // A URL not fetched yet starts at offset 0.
        val query = getQueryUrlUseCase.invoke(
            FilterQueryType.SECTIONS,
            urlSource, limit, offsetPerUrl[urlSource] ?: 0, presenterId
        )
        val result = layoutContractsService.getContent(query)

        if (result is Result.Success) {
            val data = result.data
            // The offset advances by the requested limit, not by the number of items returned:
            // limit 10 with 4 items back still adds 10.
            setOffsetPerUrl(urlSource, limit)

            val currentList = _presenterContentDeliveryApiData[cluster].orEmpty()
            val updatedList = currentList.toMutableList().apply {
                addAll(data)
            }
            _newRequestedContentDeliveryApiData[cluster] =
                data  // data which has just been requested from Content Delivery API, needed to correctly apply to definite component in mapper
            _presenterContentDeliveryApiData[cluster] =
                updatedList
            if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) {
                updatePagingState(PagingState.Success
                )
            }
        }

        // The cluster's fresh entry is dropped so an earlier page for it is not handed to the
        // mapper again, while the accumulated content stays.
        if (result is Result.Error) {
            val error = result.error
            _newRequestedContentDeliveryApiData.remove(cluster)
            if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) {
                updatePagingState(PagingState.Error)
            }
        }
    }

    /**
     * clearData runs once, before collecting. collectLatest cancels the running block when the
     * contract flow emits again, and offsets and accumulated content carry over into that new
     * emission.
     */
    override suspend fun syncPresenter(presenterId: Long) {
        clearData()
        layoutContract.collectLatest { layoutResult ->
            when (layoutResult) {
                Result.Loading -> {
                    _presenterLayout.value = Result.Loading
                }

                is Result.Success -> {

                    // Section details are fetched again on every successful contract. If no
                    // section has presenterId, neither presenter nor layout changes.
                    val presenterInfoResult =
                        sectionsService.getSectionsDetails()
                    if (presenterInfoResult is Result.Success) {
                        val presenterInfo = presenterInfoResult.data.firstOrNull {
                            it.id == presenterId
                        }
                        if (presenterInfo != null) {
                            _presenter.value =
                                Result.Success(presenterInfo)
                            getPresenterLayout(presenterId, layoutResult.data)
                        }
                    }

                    // A failed details request sets only the presenter flow to an error;
                    // presenterLayout keeps its previous value.
                    if (presenterInfoResult is Result.Error) {
                        val error = presenterInfoResult.error
                        _presenter.value =
                            Result.Error(ErrorEntity.LoadingLayoutData)
                    }
                }

                is Result.Error -> _presenterLayout.value =
                    Result.Error(ErrorEntity.LoadingLayoutContracts)

            }
        }
    }

    /**
     * Finds the presenter layout config, where first throws if there is none, then stores both
     * subsets and fetches content for every element of the full config before building the first
     * layout.
     */
    private suspend fun getPresenterLayout(
        presenterId: Long,
        layoutContract: LayoutContracts
    ) {
        val layoutConfig =
            layoutContract.layoutsConfig.first {
                it.layoutName ==
                        Layout.PRESENTER.layoutName
            }
        // Both extract functions return their input unchanged, so chaining them stores the two
        // subsets and passes the full element list on for fetching.
        extractLoadMoreButtonEnabledLayoutsConfig(
            extractPagedLayoutConfig(
                layoutConfig.layoutConfigElements
            )
        ).countLimitPerSourceUrl(mapper)
            .forEach { getContentForCluster(it, presenterId, LayoutUpdateStatus.FirstOpen) }
        buildLayout(layoutConfig,LayoutUpdateStatus.FirstOpen)
    }

    /**
     * Stores the infinite-scroll elements in pagedLayoutsConfig as a side effect and returns the
     * list it was given.
     */
    private fun extractPagedLayoutConfig(
        elements: List<LayoutConfigElement>
    ): List<LayoutConfigElement> {
        val pagedLayoutElements = mutableListOf<LayoutConfigElement>()
        elements.forEach {
            if (it.isPartOfInfiniteScroll) {
                pagedLayoutElements.add(
                    it
                )
            }
        }
        pagedLayoutsConfig = LayoutsConfig(
            Layout.PRESENTER.layoutName,
            pagedLayoutElements.toList()
        )

        return elements
    }

    /**
     * Stores the enableLoadMore elements in loadMoreButtonEnabledLayoutsConfig as a side effect
     * and returns the list it was given.
     */
    private fun extractLoadMoreButtonEnabledLayoutsConfig(
        elements: List<LayoutConfigElement>
    ): List<LayoutConfigElement> {
        val loadMoreButtonEnabledLayoutsConfigElements = mutableListOf<LayoutConfigElement>()
        elements.forEach {
            if (it.enableLoadMore) {
                loadMoreButtonEnabledLayoutsConfigElements.add(
                    it
                )
            }
        }
        loadMoreButtonEnabledLayoutsConfig = LayoutsConfig(
            Layout.PRESENTER.layoutName,
            loadMoreButtonEnabledLayoutsConfigElements.toList()
        )

        return elements
    }

    private fun buildLayout(
        layoutsConfig: LayoutsConfig,
        updateStatus: LayoutUpdateStatus
    ) {
        val newRequestedData = _newRequestedContentDeliveryApiData
        // With no content received at all, a first open reports LoadingLayoutData and any later
        // update reports LoadingPagedItems, without calling the mapper.
        if (_presenterContentDeliveryApiData.isEmpty()) {
            when (updateStatus) {
                is LayoutUpdateStatus.FirstOpen ->
                    _presenterLayout.value = Result.Error(
                        ErrorEntity.LoadingLayoutData
                    )

                else ->
                    _presenterLayout.value = Result.Error(ErrorEntity.LoadingPagedItems)
            }
            return
        }
        mapper.resetOffset() // mapper offsets start from zero for every built layout
        mapper.mapToLayoutComponentContentDataWithCluster(
            layoutsConfig, mutableMapOf(), newRequestedData
        ).let {
            setPresenterLayout(it, updateStatus)
        }

    }

    /**
     * A first open replaces the whole layout, while both kinds of later update merge into the
     * current one.
     */
    private fun setPresenterLayout(
        presenterLayoutData: List<LayoutComponentContentData>,
        updateStatus: LayoutUpdateStatus
    ) {
        when (updateStatus) {
            is LayoutUpdateStatus.PaginationUpdate -> {
                updatePaginatedLayout(presenterLayoutData)
            }
            is LayoutUpdateStatus.LoadMoreButtonUpdate -> {
                updateLoadMoreButtonListLayout(presenterLayoutData)
            }
            is LayoutUpdateStatus.FirstOpen -> _presenterLayout.value = Result.Success(presenterLayoutData)

        }
    }

    /**
     * The first current load-more component whose type matches the first new component gets all
     * new components' content appended; 5 existing items plus 3 new ones gives 8. first throws if
     * no such component exists.
     */
    private fun updateLoadMoreButtonListLayout(newLayoutData: List<LayoutComponentContentData>) {
        _presenterLayout.update { current ->
            val currentLayout = (current as? Result.Success)?.data.orEmpty()
            val updatedList = currentLayout.toMutableList().also { list ->
                val existingItem =
                    list.first { it.enableLoadMore && it.layoutComponentType == newLayoutData.first().layoutComponentType }
                val newContentData = newLayoutData.flatMap { it.contentData }

                val updatedItem = existingItem.copy(contentData = existingItem.contentData + newContentData)

                // indexOf finds the component by equality, so the updated copy keeps its original
                // position in the list.
                list[list.indexOf(existingItem)] = updatedItem
            }


            Result.Success(
                updatedList
            )
        }
    }

    /**
     * New components are added after the current ones. A current value that is not Success counts
     * as empty, so the result holds only the new components.
     */
    private fun updatePaginatedLayout(presenterLayoutData: List<LayoutComponentContentData>) {
        _presenterLayout.update { current ->
            val currentLayout = (current as? Result.Success)?.data.orEmpty()       // layout shown so far

            val updatedContentData =
                currentLayout + presenterLayoutData                                     // current layout followed by the newly requested items

            Result.Success(
                updatedContentData
            )
        }
    }

    /**
     * Adds newItemsOffset to the URL's stored offset, starting from 0 for an unseen URL.
     */
    private fun setOffsetPerUrl(url: String, newItemsOffset: Int) {
        val currentUrlOffset = offsetPerUrl[url] ?: 0
        offsetPerUrl[url] = currentUrlOffset + newItemsOffset
    }

    /**
     * Sets both flows back to Loading and empties the content maps and offsets, so a new sync
     * requests from offset 0. The stored subsets and pagingState are not reset here.
     */
    private fun clearData() {
        _presenterLayout.value = Result.Loading
        _presenter.value = Result.Loading
        _presenterContentDeliveryApiData.clear()
        _newRequestedContentDeliveryApiData.clear()
        offsetPerUrl.clear()
    }

}
