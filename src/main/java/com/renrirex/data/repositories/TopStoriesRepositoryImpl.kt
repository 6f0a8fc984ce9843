/*
 * Builds the home and section component lists from the cached layout contract. sync resets state,
 * picks the category's layout config and injects an opinion carousel on home. It then fetches
 * content per source URL and maps it into the home or section flow. loadMoreItems refetches the
 * infinite-scroll elements saved by sync and appends the mapped page. Both run under one mutex
 * over shared per-URL content maps and a list of shown ids, which later query URLs receive as
 * excludedIds.
 */
package com.renrirex.data.repositories

import com.renrirex.networking.config.BaseUrls
import android.net.Uri
import com.renrirex.data.cachesservices.LayoutContractsCacheService
import com.renrirex.data.cachesservices.TopStoriesSectionCacheService
import com.renrirex.data.mapper.LayoutConfigMapper
import com.renrirex.data.service.LayoutContractsService
import com.renrirex.data.utils.countLimitAndConfigElementPerSourceUrl
import com.renrirex.data.utils.countLimitPerSourceUrlOnHome
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.Layout
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.LayoutConfigElement
import com.renrirex.domain.models.LayoutUpdateStatus
import com.renrirex.domain.models.LayoutsConfig
import com.renrirex.domain.models.PagingStateUpdater
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.TopStoriesRepository
import com.renrirex.domain.usecases.GetQueryUrlUseCase
import com.renrirex.domain.utils.FilterQueryType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

private const val FirstQueryIndex = 0
/**
 * How many items are split off the first small-teaser block into a big-teaser block placed after
 * the injected carousel.
 */
private const val HeroItemsAfterOpinion = 1
/**
 * Sentinel meaning no usable section id. It is both the result of a failed extractSectionId and
 * the starting value in getContentForUrl.
 */
private const val InvalidSectionId = -1
/**
 * Minimum number of main-story and big-teaser items that must come before a small-teaser block for
 * the carousel to be injected there.
 */
private const val LargeTeasersCountBeforeOpinion = 4
/**
 * Item count given to the injected carousel element.
 */
private const val OpinionCarouselItems = 4
private const val OpinionCarouselSourceUrl = "https://www.publisher.example/r/kappa/api/v2/reader/app_opinion_carousel"
private const val OpinionCarouselTitle = "Opinion & Analysis"

/**
 * Also acts as the PagingStateUpdater, so paging progress written during loadMoreItems is observed
 * through pagingState.
 */
class TopStoriesRepositoryImpl @Inject constructor(
    private val layoutContractsService: LayoutContractsService,
    private val layoutContractsCacheService: LayoutContractsCacheService,
    private val topStoriesSectionCacheService: TopStoriesSectionCacheService,
    private val getQueryUrl: GetQueryUrlUseCase,
    private val mapper: LayoutConfigMapper,
) : TopStoriesRepository, PagingStateUpdater {
    /**
     * Holds, per source URL, all content fetched since the last clearData. buildLayout only checks
     * whether this map is empty.
     */
    private val _currentSectionContentDeliveryApiData: MutableMap<String, List<ContentData>> =
        mutableMapOf()
    /**
     * Holds, per source URL, only the batch from the latest sync or page, and this is what gets
     * mapped. A URL whose request failed is removed, so an older batch for it is not mapped again.
     */
    private val _newRequestedContentDeliveryApiData: MutableMap<String, List<ContentData>> =
        mutableMapOf()
    /**
     * The home component list. It starts as Loading, clearData(true) resets it to Loading, and
     * setLayout appends to it.
     */
    private val _home = MutableStateFlow<Result<List<LayoutComponentContentData>?>>(Result.Loading)
    override val home: StateFlow<Result<List<LayoutComponentContentData>?>> = _home
    /**
     * The same kind of list for non-home categories; every sync resets it to Loading.
     */
    private val _section =
        MutableStateFlow<Result<List<LayoutComponentContentData>?>>(Result.Loading)
    override val section: StateFlow<Result<List<LayoutComponentContentData>?>> = _section
    /**
     * Infinite-scroll elements stored by extractPagedLayoutConfig during a successful sync and
     * reused by every loadMoreItems call. Before the first such sync it holds no elements.
     */
    private var pagedLayoutsConfig: LayoutsConfig = LayoutsConfig(
        Layout.SECTION.layoutName,
        emptyList(),
    )
    /**
     * Ids of items from regular fetches, passed as excludedIds to every template query URL. Only
     * clearData empties it.
     */
    private val shownItemsIds: MutableList<Long> = mutableListOf()
    /**
     * Serialises sync and loadMoreItems, so clearing, fetching and building on the shared maps and
     * id list never interleave between them.
     */
    private val syncMutex = Mutex()

    /**
     * loadMoreItems sets this to Loading. getContentForUrl then writes Success or Error after each
     * paged request, so the last paged request to finish decides the final value.
     */
    private val _pagingState: MutableStateFlow<PagingStateUpdater.PagingState> =
        MutableStateFlow(PagingStateUpdater.PagingState.None)
    override val pagingState = _pagingState
    override fun updatePagingState(state: PagingStateUpdater.PagingState) {
        _pagingState.value = state
    }

    /**
     * Rebuilds home (categoryId 0) or a section from scratch. If the layout contract is neither
     * Success nor Error, the cleared flows simply stay at Loading.
     */
    override suspend fun sync(
        section: ParametrizedCategory,
        clearHome: Boolean,
    ) {
        syncMutex.withLock {
            // clearData runs before the contract check. So even when the contract is unavailable,
            // the section flow (and home, if clearHome is set) returns to Loading and the shown
            // ids are dropped.
            clearData(clearHome)
            when (val layoutContract = layoutContractsCacheService.layoutContract.value) {
                is Result.Success -> {
                    topStoriesSectionCacheService.syncStartedFor(section)
                    // Home picks the config named by the category's layoutContract, and any other
                    // category uses the shared SECTION config. Both matches ignore case, and first
                    // throws NoSuchElementException when no name matches.
                    val layoutsConfig = with(layoutContract.data.layoutsConfig) {
                        if (section.categoryId == 0L) {
                            first {
                                it.layoutName.lowercase() ==
                                        section.layoutContract.lowercase()
                            }
                        } else {
                            first {
                                it.layoutName.lowercase() ==
                                        Layout.SECTION.layoutName.lowercase()
                            }
                        }
                    }
                    val injectedLayoutConfigElements = injectOpinionCarouselForHome(
                        layoutConfigElements = layoutsConfig.layoutConfigElements,
                        section = section,
                    )
                    // extractPagedLayoutConfig returns its input unchanged; it is called to store
                    // the injected list's infinite-scroll elements for loadMoreItems. The
                    // extension then yields a map from source URL to a config element and the
                    // limit used for that request.
                    val paginatedLayoutConfigElements = extractPagedLayoutConfig(
                        layoutConfigElements = injectedLayoutConfigElements,
                        section = section,
                    ).countLimitPerSourceUrlOnHome(layoutConfigMapper = mapper)
                    // Requests run one after another in map order. Only the first entry on home
                    // counts as the first home query, which gets a plain query URL built without
                    // the section filter or shownItemsIds.
                    paginatedLayoutConfigElements.entries.forEachIndexed { index, it ->
                        getContentForUrl(
                            source = it,
                            section = section,
                            status = LayoutUpdateStatus.FirstOpen,
                            isFirstHomeQuery = index == 0 && section.categoryId == 0L,
                        )
                    }
                    // The copy swaps in the injected elements, because the config picked above
                    // still holds the contract's original list without the carousel and ad.
                    buildLayout(
                        section = section,
                        layoutsConfig = layoutsConfig.copy(
                            layoutConfigElements = injectedLayoutConfigElements,
                        ),
                    )
                }

                is Result.Error -> {
                    // A contract error reports LoadingLayoutContracts to home or section depending
                    // on the category. buildLayout uses LoadingLayoutData instead.
                    if (section.categoryId == 0L) {
                        _home.update {
                            Result.Error(ErrorEntity.LoadingLayoutContracts)
                        }
                    } else {
                        _section.update {
                            Result.Error(ErrorEntity.LoadingLayoutContracts)
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Fetches one source and records the result in both content maps. Only the opinion carousel
     * URL and URLs carrying a clusterName query parameter are fetched; any other key returns
     * without a request or a paging update.
     */
    private suspend fun getContentForUrl(
        source: Map.Entry<String?, Pair<LayoutConfigElement, Int>>,
        section: ParametrizedCategory,
        status: LayoutUpdateStatus,
        isFirstHomeQuery: Boolean = false,
    ) {
        val isOpinionCarousel = source.key == OPINION_CAROUSEL_URL
        var sectionId = InvalidSectionId
        var containsSectionsFilter = false
        if (isOpinionCarousel || Uri.parse(source.key).getQueryParameter(ClusterName) != null) {
            val key = source.key ?: return
            // A filterQuery anywhere in the URL counts as a section filter only if
            // extractSectionId yields a usable id. For example, filterQuery
            // {"sections":{"arrayAll":[12]}} gives sectionId 12, while malformed JSON or a missing
            // array gives -1 and clears the flag.
            containsSectionsFilter = key.contains(FilterQuery)
            if (containsSectionsFilter) {
                sectionId = extractSectionId(key)
                containsSectionsFilter = sectionId != InvalidSectionId
            }
            val size = source.value.second
            val layoutComponentType = source.value.first.type
            // A null component type counts as not clips teasers.
            val isHomeClipsTeasers = (layoutComponentType ?: "") ==
                    LayoutComponentType.Carrousel.ClipsTeasers.type
            // The opinion carousel uses its own service call with the raw URL; no query URL is
            // built for it.
            val result = if (isOpinionCarousel) {
                layoutContractsService.getOpinionCarousel(key)
            } else {
                layoutContractsService.getContent(
                    if (section.categoryId == 0L && isFirstHomeQuery || isHomeClipsTeasers) {
                        getQueryUrl(sourceURL = key, limit = size)
                    } else {
                        // Other home sources are filtered by the section id from their own
                        // filterQuery, or by 0 when they have none. Non-home categories always
                        // filter by the category id.
                        if (section.categoryId == 0L && containsSectionsFilter) {
                            getQueryUrlTemplate(sectionId = sectionId.toLong(), key, size)
                        } else if (section.categoryId == 0L) {
                            getQueryUrlTemplate(sectionId = 0, key, size)
                        } else {
                            getQueryUrlTemplate(section.categoryId, key, size)
                        }
                    },
                )
            }
            when (result) {
                is Result.Success -> {
                    val contentData = result.data
                    // Clips-teaser and opinion-carousel results are kept out of shownItemsIds, so
                    // those items can still come back in later regular queries.
                    updateExcludedIds(
                        !isHomeClipsTeasers && !isOpinionCarousel,
                        contentData,
                    )
                    // The new map replaces this URL's previous batch while the current map appends
                    // to it. For example, a page of 10 after a first fetch of 20 leaves 10 in the
                    // new map and 30 in the current one.
                    _newRequestedContentDeliveryApiData[key] = contentData
                    val updatedContentData = _currentSectionContentDeliveryApiData[key].let {
                        mutableListOf<ContentData>().apply {
                            if (it != null) {
                                addAll(it)
                            }
                            addAll(contentData)
                        }
                    }
                    _currentSectionContentDeliveryApiData[key] = updatedContentData

                    // Each paged success overwrites the paging state, so with several paged
                    // sources it is the last request to finish that counts.
                    if (status is LayoutUpdateStatus.PaginationUpdate) {
                        updatePagingState(PagingStateUpdater.PagingState.Success)
                    }
                }

                is Result.Error -> {
                    result.error
                    // Dropping the entry keeps an earlier batch for this URL out of the next
                    // buildLayout.
                    _newRequestedContentDeliveryApiData.remove(key)
                    if (status is LayoutUpdateStatus.PaginationUpdate) {
                        updatePagingState(PagingStateUpdater.PagingState.Error)
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Appends without removing duplicates, so an id returned twice appears twice in the exclusion
     * list.
     */
    private fun updateExcludedIds(
        shouldUpdate: Boolean,
        contentData: List<ContentData>,
    ) {
        if (shouldUpdate) {
            contentData.forEach { saveShownItemsId(it.id) }
        }
    }

    /**
     * Builds a sections-filtered query URL, always with offset 0. Successive pages for the same
     * source differ only through the growing shownItemsIds list. A null source becomes an empty
     * string.
     */
    private fun getQueryUrlTemplate(
        sectionId: Long,
        sourceURL: String?,
        limit: Int,
    ): String = getQueryUrl
        .invoke(
            filterQueryType = FilterQueryType.SECTIONS,
            queryConditions = GetQueryUrlUseCase.QueryConditions.NotEqualsAndArrayAny,
            sourceURL = sourceURL.orEmpty(),
            limit = limit,
            offset = 0,
            sectionId = sectionId,
            excludedIds = shownItemsIds,
        )

    /**
     * Reads the first entry of sections.arrayAll from the JSON in the filterQuery parameter. A
     * missing parameter, bad JSON, missing keys or a first entry that cannot be read as an int all
     * yield InvalidSectionId.
     */
    private fun extractSectionId(url: String?): Int = Uri
        .parse(url)
        .getQueryParameter(FilterQuery)
        ?.let { jsonString ->
            val jsonObject = try {
                JSONObject(jsonString.toByteArray(Charsets.UTF_8).toString(Charsets.UTF_8))
            } catch (error: JSONException) {
                // A parse error is logged and then treated as having no section id.
                Timber.e(error.toString())
                null
            }
            jsonObject?.optJSONObject(Sections)?.optJSONArray(ArrayAll)?.optInt(0, InvalidSectionId)
        }
        ?: InvalidSectionId

    /**
     * Stores the infinite-scroll elements in pagedLayoutsConfig, named after the section, for
     * loadMoreItems. The input list is returned unchanged.
     */
    private fun extractPagedLayoutConfig(
        layoutConfigElements: List<LayoutConfigElement>,
        section: ParametrizedCategory,
    ): List<LayoutConfigElement> {
        val pagedLayoutConfigElements: MutableList<LayoutConfigElement> = mutableListOf()
        layoutConfigElements.forEach {
            if (it.isPartOfInfiniteScroll) {
                pagedLayoutConfigElements.add(it)
            }
        }
        this.pagedLayoutsConfig =
            LayoutsConfig(section.name, pagedLayoutConfigElements.toList())
        return layoutConfigElements
    }

    // On home, places the opinion carousel and an ad before the first small teaser block
    // once at least four lead articles precede it.
    private fun injectOpinionCarouselForHome(
        layoutConfigElements: List<LayoutConfigElement>,
        section: ParametrizedCategory,
    ): List<LayoutConfigElement> {
        // Only the home category gets the carousel.
        if (section.categoryId != 0L) return layoutConfigElements

        // Both title and type must match, so an existing clips-teaser carousel with another title
        // does not prevent the injection.
        val alreadyHasOpinionCarousel = layoutConfigElements.any { element ->
            element.title == "Opinion & Analysis" &&
                element.type == LayoutComponentType.Carrousel.ClipsTeasers.type
        }
        if (alreadyHasOpinionCarousel) return layoutConfigElements

        val result = mutableListOf<LayoutConfigElement>()
        var injected = false
        var articleCount = 0

        // Example: a main story with 1 item and big teasers with 3 bring the count to 4, so the
        // next small-teaser block of 6 becomes: the carousel, an ad, a 1-item big-teaser block and
        // a 5-item small block.
        for (element in layoutConfigElements) {
            when (element.type) {
                LayoutComponentType.HomeMainStoryTeaser.type,
                LayoutComponentType.BigRegularTeasers.type -> articleCount += element.items
            }

            // Only the first qualifying small block is split; later ones pass through. If no block
            // qualifies, the returned list holds the same elements as the input.
            if (!injected &&
                element.type == LayoutComponentType.SmallRegularTeasers.type &&
                articleCount >= LargeTeasersCountBeforeOpinion
            ) {
                result.add(
                    LayoutConfigElement(
                        items = OpinionCarouselItems,
                        sourceType = "content-delivery-api",
                        sourceURL = OPINION_CAROUSEL_URL,
                        type = LayoutComponentType.Carrousel.ClipsTeasers.type,
                        isPartOfInfiniteScroll = false,
                    ).copy(title = "Opinion & Analysis"),
                )
                result.add(adElement())
                result.addAll(withLeadingHero(element))
                injected = true
            } else {
                result.add(element)
            }
        }

        return result
    }

    /**
     * The ad slot placed after the carousel: apart from a single zero and the ad component type,
     * every argument is null or false.
     */
    private fun adElement(): LayoutConfigElement = LayoutConfigElement(
        null,
        null,
        false,
        null,
        0,
        false,
        null,
        null,
        null,
        null,
        null,
        null,
        LayoutComponentType.Ads.Ad.type,
        null,
    )

    /**
     * Splits a block into a 1-item big-teaser block outside infinite scroll, followed by the rest
     * under the original type without its title (for example, 6 items become 1 + 5). A block with
     * 1 item or fewer is returned as is, and the remainder keeps the original infinite-scroll
     * flag.
     */
    private fun withLeadingHero(element: LayoutConfigElement): List<LayoutConfigElement> {
        if (element.items <= HeroItemsAfterOpinion) return listOf(element)
        return listOf(
            element.copy(
                items = HeroItemsAfterOpinion,
                type = LayoutComponentType.BigRegularTeasers.type,
                isPartOfInfiniteScroll = false,
            ),
            element.copy(
                items = element.items - HeroItemsAfterOpinion,
                title = null,
            ),
        )
    }

    /**
     * Query-parameter and JSON key names used to read filter URLs.
     */
    private companion object UrlParts {
        const val ArrayAll = "arrayAll"
        const val ClusterName = "clusterName"
        const val FilterQuery = "filterQuery"
        const val Sections = "sections"
        /**
         * A getter, so the URL is rebuilt from BaseUrls.content on each read. getContentForUrl
         * compares source keys against that current value.
         */
        val OPINION_CAROUSEL_URL get() = "${BaseUrls.content}r/kappa/api/v2/reader/app_opinion_carousel"
    }

    /**
     * Fetches the next page for every infinite-scroll element stored by the last successful sync
     * and appends it. The section argument only chooses query filters and the target flow.
     */
    override suspend fun loadMoreItems(
        section: ParametrizedCategory,
    ) {
        syncMutex.withLock {
            // Setting Loading first means the check below reflects only this call. If no source
            // was fetched, the state goes back to None and nothing is built.
            updatePagingState(PagingStateUpdater.PagingState.Loading)
            // Groups the elements with the general counting extension, not the home-specific one
            // used in sync.
            val paginatedLayoutConfigElements = pagedLayoutsConfig.layoutConfigElements
                .countLimitAndConfigElementPerSourceUrl(layoutConfigMapper = mapper)
            // Each source goes through getContentForUrl as a PaginationUpdate, so every success or
            // error overwrites pagingState.
            paginatedLayoutConfigElements.entries.forEach {
                getContentForUrl(
                    source = it,
                    section = section,
                    status = LayoutUpdateStatus.PaginationUpdate,
                )
            }
            if (pagingState.value is PagingStateUpdater.PagingState.Loading) {
                updatePagingState(PagingStateUpdater.PagingState.None)
            }
            // Building happens only when the last paged request to finish succeeded. If the final
            // state is Error, nothing is appended.
            if (pagingState.value is PagingStateUpdater.PagingState.Success) {
                buildLayout(
                    section = section,
                    layoutsConfig = pagedLayoutsConfig,
                )
            }
        }
    }

    /**
     * Maps only the newest batch per source URL and appends the resulting components to home or
     * section. If nothing has been fetched since the last reset, it posts LoadingLayoutData
     * instead.
     */
    private fun buildLayout(
        section: ParametrizedCategory,
        layoutsConfig: LayoutsConfig,
    ) {
        val contentDeliveryApiData = _newRequestedContentDeliveryApiData
        if (_currentSectionContentDeliveryApiData.isEmpty()) {
            // The error target here is chosen by the section name HOME, while setLayout chooses by
            // categoryId 0.
            if (section.name == "HOME") {
                _home.update {
                    Result.Error(ErrorEntity.LoadingLayoutData)
                }
            } else {
                _section.update {
                    Result.Error(ErrorEntity.LoadingLayoutData)
                }
            }
        } else {
            // resetOffset is called before every mapping, for the first sync build and for each
            // page alike.
            mapper.resetOffset()
            val layoutData =
                mapper.mapToLayoutComponentContentData(
                    layoutsConfig = layoutsConfig,
                    layoutData = contentDeliveryApiData,
                )
            setLayout(
                section = section,
                layoutData = layoutData,
            )
        }
    }

    /**
     * Appends to existing Success data instead of replacing it, so pages accumulate. A Loading or
     * Error state counts as empty: Loading plus 5 components gives Success with 5.
     */
    private fun setLayout(
        section: ParametrizedCategory,
        layoutData: List<LayoutComponentContentData>,
    ) {
        val currentLayoutData = if (section.categoryId == 0L) _home else _section
        currentLayoutData.update {
            Result.Success(
                data = ((it as? Result.Success)?.data.orEmpty() + layoutData),
            )
        }
    }

    private fun saveShownItemsId(itemId: Long) {
        shownItemsIds.add(itemId)
    }

    /**
     * Runs at the start of every sync. The content maps and shown ids are emptied, so the first
     * query afterwards excludes nothing. pagedLayoutsConfig and pagingState are left as they are.
     */
    private fun clearData(resetHome: Boolean) {
        _section.value = Result.Loading
        if (resetHome) {
            _home.value = Result.Loading
        }
        _currentSectionContentDeliveryApiData.clear()
        _newRequestedContentDeliveryApiData.clear()
        shownItemsIds.clear()
    }
}
