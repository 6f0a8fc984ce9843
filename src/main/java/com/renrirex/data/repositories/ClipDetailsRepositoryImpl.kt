/*
 * Loads one clip's details and builds its screen layout as a growing list published through a
 * state flow, then appends related content page by page. getClipDetails resets state, waits on the
 * layout contract flow, fetches the article, optionally enriches its author from section data and
 * hands off to getClipLayout, which fetches content per source URL and calls buildLayout.
 * loadMoreItems repeats the fetch for the infinite-scroll elements only, using per-URL offsets,
 * and builds another layout entry when paging ends in Success. Mutable maps and lists carry
 * accumulated components, content and offsets between these calls, so loadMoreItems depends on an
 * earlier successful getClipDetails.
 */
package com.renrirex.data.repositories

import com.renrirex.data.cachesservices.LayoutContractsCacheService
import com.renrirex.data.cachesservices.PresentersCacheService
import com.renrirex.data.mapper.ClipDetailsLayoutMapper
import com.renrirex.data.mapper.LayoutConfigMapper
import com.renrirex.data.mapper.SingleComponentMapper
import com.renrirex.data.service.ArticleDetailsService
import com.renrirex.data.service.LayoutContractsService
import com.renrirex.data.service.SectionsService
import com.renrirex.data.utils.countLimitPerSourceUrl
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.ArticleAuthor
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetails
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.Cluster
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.Layout
import com.renrirex.domain.models.LayoutConfigElement
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.LayoutUpdateStatus
import com.renrirex.domain.models.LayoutsConfig
import com.renrirex.domain.models.PagingStateUpdater
import com.renrirex.domain.models.PagingStateUpdater.PagingState
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.ClipDetailsRepository
import com.renrirex.domain.repositories.SectionsRepository
import com.renrirex.domain.usecases.GetQueryUrlUseCase
import com.renrirex.domain.utils.FilterQueryType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class ClipDetailsRepositoryImpl @Inject constructor(
    private val layoutContractsService: LayoutContractsService,
    private val clipDetailsService: ArticleDetailsService,
    private val layoutContractsCacheService: LayoutContractsCacheService,
    private val clipLayoutMapper: ClipDetailsLayoutMapper,
    private val layoutConfigMapper: LayoutConfigMapper,
    private val presentersCacheService: PresentersCacheService,
    private val sectionsRepository: SectionsRepository,
    private val sectionsService: SectionsService,
    private val getQueryUrlUseCase: GetQueryUrlUseCase,
    private val singleComponentMapper: SingleComponentMapper,
) : ClipDetailsRepository, PagingStateUpdater {
    /**
     * Stays Loading until an article fetch succeeds; loadMoreItems returns early while it is not
     * Success, and clearData does not reset it.
     */
    private var clipDetails: Result<ArticleDetails> = Result.Loading
    /**
     * Every content item fetched so far, keyed by source URL; batches are appended, never
     * replaced.
     */
    private val _allShowContentDeliveryApiData = mutableMapOf<String, List<ContentData>>()
    /**
     * Only the most recent batch per source URL; buildLayout maps this map, so each build adds
     * just the newest items.
     */
    private val _newRequestedContentDeliveryApiData = mutableMapOf<String, List<ContentData>>()

    private val _clipDetailsLayout = MutableStateFlow<Result<List<ArticleDetailsLayout>>>(Result.Loading)
    override val clipDetailsLayout: StateFlow<Result<List<ArticleDetailsLayout>>> = _clipDetailsLayout.asStateFlow()
    override val layoutContract: StateFlow<Result<LayoutContracts>> = layoutContractsCacheService.layoutContract
    /**
     * Accumulates the article body components followed by every mapped content batch; each layout
     * is built from the whole list.
     */
    private val clipComponents = mutableListOf<ArticleBodyComponent>()
    /**
     * Empty until getClipLayout fills it with the infinite-scroll elements that loadMoreItems
     * pages through.
     */
    private var pagedLayoutsConfig = LayoutsConfig(
        layoutName = Layout.CLIP.layoutName,
        layoutConfigElements = listOf()
    )
    /**
     * Next offset per source URL, advanced by the requested limit after each successful fetch.
     */
    private val offsetPerUrl = mutableMapOf<String, Int>()

    private val _pagingState: MutableStateFlow<PagingState> = MutableStateFlow(PagingState.None)
    /**
     * The same flow instance as _pagingState, so writes through either name change one state.
     */
    override val pagingState: MutableStateFlow<PagingState> = _pagingState
    override fun updatePagingState(state: PagingState) {
        _pagingState.value = state
    }

    /**
     * Suspends for as long as the contract flow is collected; collectLatest cancels an unfinished
     * block and reruns it whenever the contract emits a new value.
     */
    override suspend fun getClipDetails(clipId: Long) {
        clearData()

        layoutContract.collectLatest { layoutContractResult ->
            when (layoutContractResult) {
                is Result.Success -> {
                    val articleResult = clipDetailsService.getArticleDetails(clipId)
                    if (articleResult is Result.Error) {
                        _clipDetailsLayout.update { Result.Error(articleResult.error) }
                    }
                    if (articleResult is Result.Success) {
                        val clip = articleResult.data
                        clipDetails = Result.Success(clip)

                        // A presenter id means the author must be enriched from section data
                        // before the layout is built; otherwise the layout is built straight away.
                        val presenterId = clip.author?.forPresenterId
                        if (presenterId == null) {
                            getClipLayout(clip, layoutContractResult.data)
                        } else {
                            when (val presenterResult = presentersCacheService.presenters.value) {
                                is Result.Loading -> {
                                    // When presenters are not cached yet, sections are fetched
                                    // directly and saved to the sections repository before use.
                                    when (val sectionResult = sectionsService.getSectionsDetails()) {
                                        is Result.Success -> {
                                            val sections = sectionResult.data
                                            sectionsRepository.saveSections(sections)
                                            onGetPresenterResultSuccess(clip, sections, presenterId, layoutContractResult.data)
                                        }

                                        is Result.Error -> {
                                            sectionsRepository.saveSectionsError()
                                            _clipDetailsLayout.update { Result.Error(sectionResult.error) }
                                        }
                                        else -> {}
                                    }
                                }

                                is Result.Success -> {
                                    onGetPresenterResultSuccess(
                                        clip, presenterResult.data, presenterId, layoutContractResult.data
                                    )
                                }

                                is Result.Error -> {
                                    clipDetails = Result.Success(clip)
                                }
                            }
                        }
                    }
                }

                is Result.Error -> {
                    _clipDetailsLayout.update { Result.Error(ErrorEntity.LoadingLayoutContracts) }
                }

                else -> {
                    _clipDetailsLayout.update { Result.Loading }
                }
            }
        }
    }

    private suspend fun onGetPresenterResultSuccess(
        clip: ArticleDetails, sections: List<SectionDetails>, presenterId: Long, layoutContract: LayoutContracts
    ) {
        // The thumbnail falls back to an empty string when no section matches the presenter id.
        val presenters = sections.find { it.id == presenterId }
        val presenterThumbnail = presenters?.urlHeaderImage ?: ""
        // The former presenter name and id are also copied into the section fields of the new
        // author.
        val clipWithPresenter = clip.copy(
            author = ArticleAuthor(
                headerImage = presenterThumbnail,
                forPresenter = clip.author?.forPresenter ?: "",
                forPresenterId = presenterId,
                forSection = clip.author?.forPresenter,
                forSectionId = clip.author?.forPresenterId
            )
        )
        clipDetails = Result.Success(clipWithPresenter)
        getClipLayout(clipWithPresenter, layoutContract)
    }

    private suspend fun getClipLayout(clipDetails: ArticleDetails, layoutContract: LayoutContracts) {
        addArticleBodyToComponentsList(clipDetails)
        // first throws NoSuchElementException if the contract has no clip layout config.
        val layoutsConfig = layoutContract.layoutsConfig.first { it.layoutName == Layout.CLIP.layoutName }
        val elements = extractPagedLayoutConfig(layoutsConfig.layoutConfigElements)
        // Fetches run one after another per source URL, and the first layout is built only after
        // all of them finish.
        elements.countLimitPerSourceUrl(layoutConfigMapper).forEach {
            getContentForSourceUrl(it, clipDetails.id, clipDetails.primarySection?.id, LayoutUpdateStatus.FirstOpen)
        }
        buildLayout(clipDetails, layoutsConfig, false)
    }

    private suspend fun addArticleBodyToComponentsList(clipDetails: ArticleDetails) {
        clipComponents.addAll(clipDetails.body.map { singleComponentMapper.mapArticleBodyToSingleComponent(it) })
    }

    private suspend fun getContentForSourceUrl(
        source: Map.Entry<String, Int>, clipId: Long, primarySectionId: Long?, layoutUpdateStatus: LayoutUpdateStatus
    ) {
        val sourceUrl = source.key
        // Source URLs that do not resolve to a Cluster are skipped without any request.
        Cluster.fromSourceUrl(sourceUrl) ?: return
        val elementLimitPerScreen = source.value
        val queryUrl = getQueryUrlUseCase.invoke(
            filterQueryType = FilterQueryType.SECTIONS,
            queryConditions = GetQueryUrlUseCase.QueryConditions.NotEqualsAndArrayAny,
            sourceURL = sourceUrl,
            limit = elementLimitPerScreen,
            offset = offsetPerUrl[sourceUrl] ?: 0,
            sectionId = primarySectionId,
            excludedIds = listOf(clipId)
        )
        when (val layoutContentResult = layoutContractsService.getContent(queryUrl)) {
            is Result.Success -> {
                val result = layoutContentResult.data
                // The offset grows by the limit, not by the number of items returned: limit 5
                // moves the offset from 0 to 5, then to 10.
                setOffsetPerUrl(sourceUrl, elementLimitPerScreen)
                val listOfObjects = _allShowContentDeliveryApiData[sourceUrl].orEmpty().toMutableList()
                listOfObjects.addAll(result)
                _newRequestedContentDeliveryApiData[sourceUrl] = result
                _allShowContentDeliveryApiData[sourceUrl] = listOfObjects
                // With several source URLs each fetch overwrites the paging state, so after the
                // loop it reflects the last URL processed.
                if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) updatePagingState(PagingState.Success)
            }

            is Result.Error -> {
                val error = layoutContentResult.error
                // Dropping the batch keeps buildLayout from mapping the previous page of this URL
                // a second time.
                _newRequestedContentDeliveryApiData.remove(sourceUrl)
                if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) updatePagingState(PagingState.Error)
            }

            is Result.Loading -> {}
        }
    }

    // Keeps the infinite-scroll elements as the paged config and returns all elements unchanged.
    private fun extractPagedLayoutConfig(elements: List<LayoutConfigElement>): List<LayoutConfigElement> {
        val pagedElements = elements.filter { it.isPartOfInfiniteScroll }.toList()
        pagedLayoutsConfig = LayoutsConfig(
            layoutName = Layout.CLIP.layoutName,
            layoutConfigElements = pagedElements
        )
        return elements
    }

    private suspend fun buildLayout(clipDetails: ArticleDetails, layoutsConfig: LayoutsConfig, isBeingUpdated: Boolean) {
        // This is the live map, not a snapshot, holding the latest batch per source URL.
        val data = _newRequestedContentDeliveryApiData
        if (_allShowContentDeliveryApiData.isEmpty()) {
            _clipDetailsLayout.update {
                if (isBeingUpdated) Result.Error(ErrorEntity.LoadingPagedItems)
                else Result.Error(ErrorEntity.LoadingLayoutData)
            }
        }
        // Resets the mapper's offset state so each mapping pass starts afresh.
        layoutConfigMapper.resetOffset()
        val mappedData = layoutConfigMapper.mapToLayoutComponentContentData(layoutsConfig, data)
            .run { clipLayoutMapper.mapLayoutComponentContentDataListToArticleBodyComponentList(this) }
        clipComponents.addAll(mappedData)
        val layout = clipLayoutMapper.mapToClipDetailsLayout(clipDetails, clipComponents)
        // Each build appends a new layout entry to the existing list; if the current value is not
        // Success, the list starts empty.
        val newItems = _clipDetailsLayout.value.let { if (it is Result.Success) it.data else emptyList() }.toMutableList()
        newItems.add(layout)
        _clipDetailsLayout.update { Result.Success(newItems) }
    }

    override suspend fun loadMoreItems(clipId: Long) {
        // Loading is set first, so an early return because no clip is loaded leaves the state at
        // Loading.
        updatePagingState(PagingState.Loading)
        val clip = clipDetails.let { if (it is Result.Success) it.data else return }
        // Only infinite-scroll elements are paged, using the offsets left by the first load and
        // earlier pages.
        pagedLayoutsConfig.layoutConfigElements.countLimitPerSourceUrl(layoutConfigMapper).forEach { getMore ->
            getContentForSourceUrl(getMore, clipId, clip.primarySection?.id, LayoutUpdateStatus.PaginationUpdate)
        }
        // A layout entry is added only when the final paging state is Success, built from the
        // paged config and the newest batches.
        if (pagingState.value is PagingState.Success) buildLayout(clip, pagedLayoutsConfig, true)
    }

    /**
     * Adds the new page size to the stored offset, treating a missing URL as offset 0.
     */
    private fun setOffsetPerUrl(url: String, newItemsOffset: Int) {
        val previousOffset = offsetPerUrl[url] ?: 0
        offsetPerUrl[url] = previousOffset + newItemsOffset
    }

    /**
     * Resets everything a new clip load rebuilds; clipDetails, pagedLayoutsConfig and pagingState
     * are kept.
     */
    private fun clearData() {
        _clipDetailsLayout.update { Result.Loading }
        _allShowContentDeliveryApiData.clear()
        _newRequestedContentDeliveryApiData.clear()
        clipComponents.clear()
        offsetPerUrl.clear()
    }
}
