/*
 * Builds and grows the list of layout components for a show screen from a cached layout contract
 * and from content fetched per source URL. syncShow resets state and then collects the contract
 * flow. For each successful contract it picks the catchup page config, records its infinite-scroll
 * and load-more subsets, fetches one page per source URL and maps the latest pages into
 * showLayout. loadMoreItems and loadMoreItemsOnButtonClick reuse those recorded subsets, so they
 * depend on syncShow having received a contract first. All fetches share per-URL offsets, a
 * cumulative content map and a latest-page map. Results replace the layout on first open and are
 * appended or merged on later updates.
 */
package com.renrirex.data.repositories

import com.renrirex.core.utils.LayoutsConfigElementsTitleVariables
import com.renrirex.core.utils.transformToParagraphTitle
import com.renrirex.data.cachesservices.LayoutContractsCacheService
import com.renrirex.data.mapper.LayoutConfigMapper
import com.renrirex.data.service.LayoutContractsService
import com.renrirex.data.utils.countLimitAndConfigElementPerSourceUrl
import com.renrirex.data.utils.countLimitForConfigElement
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.Cluster
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.Layout
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.LayoutConfigElement
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.LayoutUpdateStatus
import com.renrirex.domain.models.LayoutsConfig
import com.renrirex.domain.models.PagingStateUpdater
import com.renrirex.domain.models.PagingStateUpdater.PagingState
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.PresentersRepository
import com.renrirex.domain.repositories.ShowRepository
import com.renrirex.domain.usecases.GetQueryUrlUseCase
import com.renrirex.domain.usecases.GetQueryUrlUseCase.QueryConditions
import com.renrirex.domain.utils.FilterQueryType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/**
 * Implements both ShowRepository and PagingStateUpdater, so the same instance fetches content and
 * publishes the paging status that loadMoreItems checks after its requests.
 */
class ShowRepositoryImpl @Inject constructor(
    private val layoutContractsService: LayoutContractsService,
    private val layoutContractsCacheService: LayoutContractsCacheService,
    private val getQueryUrlUseCase: GetQueryUrlUseCase,
    private val presentersRepository: PresentersRepository,
    private val mapper: LayoutConfigMapper,
) : ShowRepository,
    PagingStateUpdater {

    //region internal properties
    private val _allShowContentDeliveryApiData: MutableMap<String, List<ContentData>> =
        mutableMapOf()
    /**
     * Holds only the last page fetched per source URL, and buildLayout maps this map rather than
     * the cumulative one. An entry stays until a later success overwrites it, an error removes it,
     * or a button load or clearData clears the map.
     */
    private val _newRequestedContentDeliveryApiData: MutableMap<String, List<ContentData>> =
        mutableMapOf()
    /**
     * Starts as Loading. It is replaced on first open, appended to on pagination and patched in
     * place on button loads, and each change is computed from the current value through update.
     */
    private val _showLayout: MutableStateFlow<Result<List<LayoutComponentContentData>>> =
        MutableStateFlow(Result.Loading)
    //endregion

    //region public properties
    override val showLayout: StateFlow<Result<List<LayoutComponentContentData>>> =
        _showLayout.asStateFlow()
    /**
     * Read straight from the cache service. getShowLayout collects it, so each new contract
     * emission starts a new layout build.
     */
    override val layoutContract: StateFlow<Result<LayoutContracts>> =
        layoutContractsCacheService.layoutContract
    /**
     * mapShowData reads its current value once per mapping; while presenters are not Success, the
     * show data title becomes empty.
     */
    override val presenters: StateFlow<Result<List<SectionDetails>>> =
        presentersRepository.presenters
    /**
     * Moved to Loading at the start of loadMoreItems and then set by each pagination request, so
     * after the request loop it reflects the last request made.
     */
    private val _pagingState: MutableStateFlow<PagingState> =
        MutableStateFlow(PagingState.None)
    override val pagingState: MutableStateFlow<PagingState> =
        _pagingState
    //endregion

    //region private properties
    private var pagedLayoutsConfig: LayoutsConfig =
        LayoutsConfig(Layout.CATCHUP.layoutName, emptyList())
    /**
     * Holds only the catchup elements with enableLoadMore. loadMoreItemsOnButtonClick looks up the
     * clicked component's type here, so it stays empty until a contract has been received.
     */
    private var loadMoreButtonEnabledLayoutsConfig: LayoutsConfig =
        LayoutsConfig(Layout.CATCHUP.layoutName, emptyList())
    private val shownItemsIds: MutableList<Long> = mutableListOf()
    /**
     * Per source URL, the next offset to request. Each success adds the requested limit, not the
     * number of items returned, and clearData empties the map. Example: with a limit of 10 the
     * requests use offsets 0, then 10, then 20.
     */
    private val offsetPerUrl: MutableMap<String, Int> = mutableMapOf()
    /**
     * Sent as the excluded id in SmallCatchupTeasers queries. It is set from the first ShowData
     * item on each successful ShowData fetch, or to -1 when that page is empty.
     */
    private var showEpisodeId: Long = -1L
    //endregion

    //region PagingStateUpdater
    override fun updatePagingState(state: PagingState) {
        // Also called by getContentForSourceUrl, which writes it only for PaginationUpdate
        // requests.
        _pagingState.value = state
    }
    //endregion

    //region ShowRepository implementation
    override suspend fun syncShow(showId: Long, episodeId: Long) {
        // Clearing first shows Loading and drops the offsets and cached pages of any earlier show,
        // so the new show's requests start at offset 0.
        clearData()
        showEpisodeId = episodeId
        // Collecting the contract StateFlow never completes, so this call suspends until its
        // coroutine is cancelled and rebuilds the layout on each new contract.
        getShowLayout(showId, episodeId)
    }

    override suspend fun loadMoreItems(showId: Long) {

        //When user continues scrolling the catchup layout new api calls will be made with
        // higher offset.
        updatePagingState(PagingState.Loading)
        // Iterates the infinite-scroll subset recorded from the last contract. Before any contract
        // has arrived the subset is empty, so no request runs, the paging state stays Loading and
        // nothing is rebuilt.
        pagedLayoutsConfig.layoutConfigElements.countLimitAndConfigElementPerSourceUrl(
            layoutConfigMapper = mapper
        ).forEach { elementsByUrlWithLimit ->
            getContentForSourceUrl(
                elementsByUrlWithLimit = elementsByUrlWithLimit,
                showId = showId,
                layoutUpdateStatus = LayoutUpdateStatus.PaginationUpdate
            )
        }

        //Once new API calls are completed and their data is added to the whole data block,
        // we rebuild the layout model and set the updated LayoutComponent to the
        // _showLayout StateFLow to be picked up by UI composable.
        if (pagingState.value is PagingState.Success) {
            // Maps only the latest pages, and setShowLayout appends them to the shown list instead
            // of replacing it.
            buildLayout(
                layoutsConfig = pagedLayoutsConfig,
                layoutUpdateStatus = LayoutUpdateStatus.PaginationUpdate
            )
        }
    }

    /**
     * Fetches more items for one load-more component and merges them into that component. The
     * component type must exist in the load-more subset, otherwise first throws.
     */
    override suspend fun loadMoreItemsOnButtonClick(item: LayoutComponentContentData, showId: Long) {

        //Only the config element of the clicked component type is requested again
        val layoutConfigElement = loadMoreButtonEnabledLayoutsConfig.layoutConfigElements
            .first { element ->
                element.type == item.layoutComponentType.type
            }

        // Cleared so the emptiness check below reflects only this request. A failed or skipped
        // request leaves the map empty and nothing is rebuilt, while a successful empty page still
        // leaves an entry.
        _newRequestedContentDeliveryApiData.clear()
        getContentForSourceUrl(
            elementsByUrlWithLimit = layoutConfigElement.countLimitForConfigElement(),
            showId = showId,
            layoutUpdateStatus = LayoutUpdateStatus.LoadMoreButtonUpdate
        )

        if (_newRequestedContentDeliveryApiData.isEmpty()) return

        // A one-element config limits mapping to the clicked component. The latest-page map holds
        // only this request's URL after the clear above.
        buildLayout(
            layoutsConfig = LayoutsConfig(
                layoutName = Layout.CATCHUP.layoutName,
                layoutConfigElements = listOf(layoutConfigElement)
            ),
            layoutUpdateStatus = LayoutUpdateStatus.LoadMoreButtonUpdate
        )
    }
    //endregion

    //region private methods
    private suspend fun getContentForSourceUrl(
        elementsByUrlWithLimit: Map.Entry<String?, Pair<LayoutConfigElement, Int>>,
        showId: Long,
        episodeId: Long = -1L,
        layoutUpdateStatus: LayoutUpdateStatus,
    ) {

        // Only getShowLayout passes an episode id, so pagination and button loads always query as
        // if no specific episode was requested.
        val isSpecificEpisode = episodeId != -1L
        val sourceUrl = elementsByUrlWithLimit.key
        val cluster = Cluster.fromSourceUrl(sourceUrl)
        val layoutComponentType = elementsByUrlWithLimit.value.first.type

        // Entries without a URL, or whose URL yields no cluster, are skipped without a request,
        // and the paging state is left unchanged.
        if (sourceUrl == null || cluster == null) return

        val limit = elementsByUrlWithLimit.value.second

        //Get query for requested API call based on whether it is catchup only show or
        // specific episode
        val queryUrlTemplate = getQueryUrlTemplate(
            layoutComponentType = layoutComponentType,
            showId = showId,
            episodeId = episodeId,
            sourceURL = sourceUrl,
            limit = limit,
            isSpecificEpisode = isSpecificEpisode
        )

        when (val result = layoutContractsService.getContent(url = queryUrlTemplate)) {
            is Result.Success -> {

                val data = result.data

                //For pagination we save the id of show data first episode
                if (layoutComponentType == LayoutComponentType.ShowData.type) {
                    // SmallCatchupTeasers queries made after this point exclude this id.
                    showEpisodeId = data.firstOrNull()?.id ?: -1L
                }

                data.forEach { contentData ->
                    saveShownItemsId(contentData.id)
                }

                //The offset for the next page advances by the requested limit
                setOffsetPerUrl(
                    queryUrl = sourceUrl,
                    newItemsOffset = limit
                )

                //All data shown session since initial open
                val newAllDataContentForUrl =
                    _allShowContentDeliveryApiData
                        .getOrElse(
                            key = sourceUrl
                        ) { mutableListOf() }
                        .toMutableList()
                        .apply {
                            // Appends to a copy, so the stored list is replaced rather than
                            // mutated. For example, 10 cached items plus a page of 5 give 15 items
                            // for that URL.
                            addAll(data)
                        }

                //Last page of data to be easily picked up after API call is done
                _newRequestedContentDeliveryApiData[sourceUrl] = data
                // The cumulative map is only checked for emptiness in buildLayout; the mapped
                // content comes from the latest-page map.
                _allShowContentDeliveryApiData[sourceUrl] = newAllDataContentForUrl

                // Only pagination reports success here; first-open and button loads leave the
                // paging state untouched.
                when (layoutUpdateStatus) {
                    is LayoutUpdateStatus.PaginationUpdate -> updatePagingState(
                        PagingState.Success
                    )
                    else -> Unit
                }
            }
            is Result.Error -> {
                result.error
                // Removing the URL keeps an earlier page from being mapped again for it after this
                // failed request.
                _newRequestedContentDeliveryApiData.remove(sourceUrl)
                when (layoutUpdateStatus) {
                    is LayoutUpdateStatus.PaginationUpdate -> updatePagingState(PagingState.Error)
                    else -> Unit
                }
            }
            is Result.Loading -> Unit
        }
    }

    private fun getQueryUrlTemplate(
        layoutComponentType: String?,
        showId: Long,
        episodeId: Long,
        sourceURL: String,
        limit: Int,
        isSpecificEpisode: Boolean,
    ): String = when {
        // ShowData without a specific episode queries the section by show id, with no offset
        // argument.
        layoutComponentType == LayoutComponentType.ShowData.type && !isSpecificEpisode ->
            getQueryUrlUseCase.invoke(
                filterQueryType = FilterQueryType.SECTIONS,
                sourceURL = sourceURL,
                limit = limit,
                id = showId
            )

        // With an episode id, the ShowData query targets that item within the show's section and
        // always uses offset 0.
        layoutComponentType == LayoutComponentType.ShowData.type ->
            getQueryUrlUseCase
                .invoke(
                    queryConditions = QueryConditions.EqualAny,
                    sourceURL = sourceURL,
                    limit = limit,
                    offset = 0,
                    sectionId = showId,
                    itemId = episodeId,
                )

        layoutComponentType == LayoutComponentType.SmallCatchupTeasers.type -> {

            // Paginated teasers continue from the stored offset and exclude showEpisodeId, so the
            // episode shown in ShowData is not repeated among them.
            val offset = offsetPerUrl[sourceURL] ?: 0

            getQueryUrlUseCase.invoke(
                filterQueryType = FilterQueryType.SECTIONS,
                queryConditions = QueryConditions.NotEqualsAndArrayAny,
                sourceURL = sourceURL,
                limit = limit,
                offset = offset,
                excludedIds = listOf(showEpisodeId),
                sectionId = showId
            )
        }

        // ShowsTeasers use the source URL unchanged, so neither limit nor offset is applied to
        // that request.
        layoutComponentType == LayoutComponentType.Carrousel.ShowsTeasers.type -> sourceURL

        else -> getQueryUrlUseCase.invoke(
            filterQueryType = FilterQueryType.SECTIONS,
            sourceURL = sourceURL,
            limit = limit,
            offset = offsetPerUrl[sourceURL] ?: 0,
            id = showId
        )
    }
    //endregion

    //region class specific methods
    private suspend fun getShowLayout(showId: Long, episodeId: Long) {

        // collectLatest cancels an unfinished build at its next suspension when a newer contract
        // arrives. Each successful contract must contain a catchup layout, otherwise first throws.
        layoutContract.collectLatest { result ->

            when (result) {
                is Result.Success -> {

                    //We filter static config to only have the needed elements for catchup layout
                    // card.
                    val pageConfig = result.data.layoutsConfig.first { layout ->
                        layout.layoutName == Layout.CATCHUP.layoutName
                    }

                    //Here we extract from the layout config the elements that are part of a
                    // paged structure. These are the elements that will be fetched from the
                    // catalogue and defining the layout structure and paging.
                    val elementsByUrlWithLimit = extractLoadMoreButtonEnabledLayoutsConfig(
                        extractPagedLayoutConfig(pageConfig.layoutConfigElements)
                    ).countLimitAndConfigElementPerSourceUrl(layoutConfigMapper = mapper)

                    //With the values above, we group the api requests for the same endpoints
                    // into one and save the limits and conditions needed. Just one page
                    // is fetched for each endpoint
                    elementsByUrlWithLimit.forEach { queryUrl ->
                        getContentForSourceUrl(
                            elementsByUrlWithLimit = queryUrl,
                            showId = showId,
                            episodeId = episodeId,
                            layoutUpdateStatus = LayoutUpdateStatus.FirstOpen
                        )
                    }
                    // Both extract calls return their input unchanged and only record subsets, so
                    // every catchup element was fetched above with the episode id before this
                    // first-open build replaces the layout.
                    buildLayout(
                        layoutsConfig = pageConfig,
                        layoutUpdateStatus = LayoutUpdateStatus.FirstOpen
                    )

                }
                is Result.Loading -> {
                    // A loading contract resets the shown layout to Loading and discards any
                    // content already shown.
                    _showLayout.update {
                        Result.Loading
                    }
                }
                is Result.Error -> {
                    // Contract errors surface as LoadingLayoutContracts, which is distinct from
                    // the data errors raised in buildLayout.
                    _showLayout.update {
                        Result.Error(
                            error = ErrorEntity.LoadingLayoutContracts
                        )
                    }
                }
            }
        }
    }

    /**
     * Records the isPartOfInfiniteScroll elements in pagedLayoutsConfig for loadMoreItems and
     * returns the input list as given, so the calls can be chained.
     */
    private fun extractPagedLayoutConfig(layoutConfigElements: List<LayoutConfigElement>): List<LayoutConfigElement> {
        val newLayoutsConfig = mutableListOf<LayoutConfigElement>()
        layoutConfigElements.forEach { layoutConfigElement ->
            if (layoutConfigElement.isPartOfInfiniteScroll) {
                newLayoutsConfig.add(layoutConfigElement)
            }
        }

        pagedLayoutsConfig = LayoutsConfig(
            layoutName = Layout.CATCHUP.layoutName,
            layoutConfigElements = newLayoutsConfig
                .toList()
        )
        return layoutConfigElements
    }

    /**
     * Records the enableLoadMore elements in loadMoreButtonEnabledLayoutsConfig for
     * loadMoreItemsOnButtonClick and returns the input list unchanged.
     */
    private fun extractLoadMoreButtonEnabledLayoutsConfig(layoutConfigElements: List<LayoutConfigElement>): List<LayoutConfigElement> {
        val newLayoutsConfig = mutableListOf<LayoutConfigElement>()
        layoutConfigElements.forEach { layoutConfigElement ->
            if (layoutConfigElement.enableLoadMore) {
                newLayoutsConfig.add(layoutConfigElement)
            }
        }

        loadMoreButtonEnabledLayoutsConfig = LayoutsConfig(
            layoutName = Layout.CATCHUP.layoutName,
            layoutConfigElements = newLayoutsConfig
                .toList()
        )
        return layoutConfigElements
    }

    /**
     * Maps the latest fetched pages with the given config and hands them to setShowLayout, unless
     * nothing has been fetched since the last clear.
     */
    private fun buildLayout(layoutsConfig: LayoutsConfig, layoutUpdateStatus: LayoutUpdateStatus) {
        //Only the most recently requested page of content is mapped into the layout
        val data =
            _newRequestedContentDeliveryApiData

        // Checks the cumulative map. A first open with no successful fetch yields
        // LoadingPagedItems and later updates yield LoadingLayoutData. Once anything has been
        // fetched, mapping goes ahead even if the latest request failed.
        if (_allShowContentDeliveryApiData.isEmpty()) {
            _showLayout.update {
                when (layoutUpdateStatus) {
                    is LayoutUpdateStatus.FirstOpen -> Result.Error(ErrorEntity.LoadingPagedItems)
                    else -> Result.Error(ErrorEntity.LoadingLayoutData)
                }
            }
            return
        }
        mapper.resetOffset()
        val showLayoutData = mapper
            .mapToLayoutComponentContentData(
                layoutsConfig = layoutsConfig,
                layoutData = data
            )

        setShowLayout(
            showLayoutData = showLayoutData,
            layoutUpdateStatus = layoutUpdateStatus
        )
    }

    /**
     * Picks how the mapped list reaches showLayout. First open replaces it after title mapping,
     * pagination appends after title mapping, and button updates merge the new items without title
     * mapping.
     */
    private fun setShowLayout(
        showLayoutData: List<LayoutComponentContentData>,
        layoutUpdateStatus: LayoutUpdateStatus
    ) = when (layoutUpdateStatus) {
        is LayoutUpdateStatus.PaginationUpdate -> updatePaginatedLayout(showLayoutData)
        is LayoutUpdateStatus.FirstOpen -> {
            _showLayout.update {
                Result.Success(
                    mapToUiModel(
                        showData = Result.Success(
                            data = showLayoutData
                        )
                    )
                )
            }
        }

        is LayoutUpdateStatus.LoadMoreButtonUpdate -> updateLoadMoreButtonListLayout(showLayoutData)
    }

    /**
     * The current state must be Success and must hold an enableLoadMore component of the same type
     * as the first new component, otherwise first throws. newLayoutData must not be empty.
     */
    private fun updateLoadMoreButtonListLayout(newLayoutData: List<LayoutComponentContentData>) =
        _showLayout.update { shownContent ->

            //Get previous list of shown content to be recomposed and updated only with new items
            val previouslyShownLayoutData =
                (shownContent as? Result.Success)?.data
                    ?: emptyList()

            //Compose a list of new layout data to be added in replacement to the one showing
            val updatedLayoutData =
                previouslyShownLayoutData.toMutableList()

            //Only enabled load more button data should be in the list
            val layoutComponentToUpdate =
                updatedLayoutData
                    .first {
                        it.enableLoadMore &&
                                it.layoutComponentType == newLayoutData.first().layoutComponentType
                    }

            //New content is wrapped together in a layout component
            val updatedComponentItem = newLayoutData
                .fold(
                    initial = mutableListOf<ContentData>(),
                    operation = { componentItems, new ->
                        val newItems = new.contentData
                        componentItems.apply {
                            // The items of all new components are flattened in order. For example,
                            // new components with 3 and 2 items add 5 items to the end of the
                            // existing component.
                            addAll(newItems)
                        }
                    }
                ).let { newItems ->
                    layoutComponentToUpdate
                        .copy(
                            contentData = layoutComponentToUpdate.contentData + newItems
                        )
                }
            //We replace the new layout component within the previous version list of content before
            // returning it
            updatedLayoutData[updatedLayoutData.indexOf(layoutComponentToUpdate)] =
                updatedComponentItem

            // Other components keep their positions. Only the slot of the matched component is
            // replaced, located by indexOf as the first element equal to it.
            return@update Result.Success(
                updatedLayoutData
            )
        }

    private fun updatePaginatedLayout(
        newLayout: List<LayoutComponentContentData>
    ) {
        // Example: shown [A, B] and new [C] produce [A, B, C], with C's title variables resolved.
        // A non-Success state counts as an empty list.
        _showLayout.update { shownContent ->
            //Get previous list of shown content to be recomposed and updated only with new items
            val previouslyShownLayoutData =
                (shownContent as? Result.Success)?.data
                    ?: emptyList()

            Result.Success(
                previouslyShownLayoutData +
                        mapToUiModel(
                            showData = Result.Success(
                                data = newLayout
                            )
                        )
            )
        }
    }

    /**
     * Resolves titles for one batch. The primary section title comes from the first content item
     * of the first ShowData component in this batch, or is empty when there is none.
     */
    private fun mapToUiModel(
        showData: Result.Success<List<LayoutComponentContentData>>
    ): List<LayoutComponentContentData> {
        val primarySectionTitle: String = showData
            .data.firstOrNull {
                it.layoutComponentType.type == LayoutComponentType.ShowData.type
            }
            ?.contentData
            ?.firstOrNull()
            ?.primarySection
            ?.title ?: ""

        //Titles containing the primary section variable get it replaced with the real
        // primary section title
        return showData.data.map { item ->
            when {
                // ShowData components are checked first, so their title becomes the presenters
                // list even if it contains the variable.
                item.layoutComponentType.type == LayoutComponentType.ShowData.type ->
                    item.mapShowData()

                (item.title ?: "").contains(LayoutsConfigElementsTitleVariables.PRIMARY_SECTION_NAME.titleVariable) -> item.copy(
                    title = transformToParagraphTitle(
                        (item.title ?: ""),
                        primarySectionTitle
                    )
                )

                else -> item
            }
        }
    }

    /**
     * Builds the title from presenters whose id matches a section of the first content item, one
     * title per line in section order. Sections with no match or no title are skipped, and
     * contentData must be non-empty when presenters are Success.
     */
    private fun LayoutComponentContentData.mapShowData(): LayoutComponentContentData {

        val showPresenters = StringBuilder("")
        when (val result = presenters.value) {
            is Result.Success -> {
                val data = result.data

                contentData.first().sections.forEach { sectionRef ->
                    data.find { sectionDetails ->
                        sectionDetails.id == sectionRef.id
                    }?.let { sectionDetails ->
                        sectionDetails.title?.let { title ->
                            showPresenters.append("$title\n")
                        }
                    }
                }

                // trim removes the trailing newline; no matches give an empty title.
                return copy(title = showPresenters.toString().trim())
            }
            else -> {
                return copy(title = "")
            }
        }
    }

    //Keeps the ids of the items already shown
    private fun saveShownItemsId(id: Long) {
        shownItemsIds.add(id)
    }

    //Adds the given amount to the offset stored for the url
    private fun setOffsetPerUrl(
        queryUrl: String,
        newItemsOffset: Int,
    ) {
        // A URL with no stored offset starts at 0, so its first success stores just the limit.
        val currentOffset = offsetPerUrl[queryUrl] ?: 0
        offsetPerUrl[queryUrl] = (currentOffset + newItemsOffset)
    }

    /**
     * Resets fetched content, offsets and shown ids and sets Loading. The paged and load-more
     * configs and showEpisodeId are left in place until the next contract or syncShow replaces
     * them.
     */
    private fun clearData() {
        _showLayout.update { Result.Loading }
        _allShowContentDeliveryApiData.clear()
        _newRequestedContentDeliveryApiData.clear()
        offsetPerUrl.clear()
        shownItemsIds.clear()
    }
    //endregion
}
