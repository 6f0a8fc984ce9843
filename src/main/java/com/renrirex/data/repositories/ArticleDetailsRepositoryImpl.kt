/*
 * Loads one article's details once layout contracts are ready and, when the author names a
 * presenter, fills in the presenter's header image from section data. It then fetches delivery
 * content for each source url in the matching layout config and merges that content into an
 * ordered list of body components, which is mapped to an ArticleDetailsLayout. Control runs
 * getArticleDetails → onGetPresenterResultSuccess → buildLayoutComponentContentData →
 * getArticleLayout → buildLayout → updateList. The results go out through two flows: the latest
 * details, and a map from article id to layout result. pendingArticleLoads and shownItemsIds are
 * mutable state shared by every call on the instance.
 */
package com.renrirex.data.repositories

import com.renrirex.data.cachesservices.LayoutContractsCacheService
import com.renrirex.data.cachesservices.PresentersCacheService
import com.renrirex.data.mapper.ArticleDetailsLayoutMapper
import com.renrirex.data.mapper.LayoutConfigMapper
import com.renrirex.data.mapper.SingleComponentMapper
import com.renrirex.data.service.ArticleDetailsService
import com.renrirex.data.service.LayoutContractsService
import com.renrirex.data.service.SectionsService
import com.renrirex.data.utils.countLimitPerSourceUrl
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.ArticleAuthor
import com.renrirex.domain.models.ArticleBody
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetails
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.ArticleMediaType
import com.renrirex.domain.models.Cluster
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.Layout
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.ArticleDetailsRepository
import com.renrirex.domain.repositories.SectionsRepository
import com.renrirex.domain.usecases.GetQueryUrlUseCase
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * The cache service is not stored; only its layoutContract flow is kept, below.
 */
class ArticleDetailsRepositoryImpl @Inject constructor(
    private val articleDetailsService: ArticleDetailsService,
    private val layoutContractsService: LayoutContractsService,
    layoutContractsCacheService: LayoutContractsCacheService,
    private val articleLayoutMapper: ArticleDetailsLayoutMapper,
    private val singleComponentMapper: SingleComponentMapper,
    private val presentersCacheService: PresentersCacheService,
    private val sectionsRepository: SectionsRepository,
    private val sectionsService: SectionsService,
    private val mapper: LayoutConfigMapper,
    private val getQueryUrlUseCase: GetQueryUrlUseCase
) : ArticleDetailsRepository {

    /**
     * Holds ids whose load has started. An id is added before the service call and removed by
     * updateList on Success or Error, or on cancellation.
     */
    private val pendingArticleLoads = mutableSetOf<Long>()

    /**
     * One slot shared by all articles: it holds whatever details were emitted last, starting as
     * Loading.
     */
    private val _articleDetails = MutableStateFlow<Result<ArticleDetails>>(Result.Loading)
    override val articleDetails: StateFlow<Result<ArticleDetails>> =
        _articleDetails.asStateFlow()

    /**
     * Layout results keyed by article id, so several articles can be loaded and shown at once.
     */
    private val _articleDetailsLayouts =
        MutableStateFlow<Map<Long, Result<ArticleDetailsLayout>>>(mapOf())
    override val articleDetailsLayouts: StateFlow<Map<Long, Result<ArticleDetailsLayout>>> =
        _articleDetailsLayouts

    /**
     * getArticleDetails waits on this flow, and buildLayoutComponentContentData reads its current
     * value again when it builds the layout.
     */
    override val layoutContract: StateFlow<Result<LayoutContracts>> =
        layoutContractsCacheService.layoutContract

    /**
     * Ids of built articles and of all fetched content items. It is passed as excludedIds to every
     * content query, so an item is not repeated. Code in this class only adds to it, so ids from
     * earlier articles stay excluded for later ones.
     */
    private val shownItemsIds = mutableListOf<Long>()

    /**
     * Suspends for as long as the contract flow is collected, and collectLatest on a StateFlow
     * does not complete on its own. Each new contract emission cancels the running block and
     * starts a new one. A non-success contract writes Loading or a LoadingLayoutContracts error
     * into the layout map for this id.
     */
    override suspend fun getArticleDetails(articleId: Long, alternativeEndpoint: Boolean) {
        layoutContract.collectLatest { layoutContractResult ->
            if (layoutContractResult is Result.Success) {
                // Re-emissions of the contract would otherwise start a second load for the same
                // id. The id is released by updateList on a Success or Error result, or when this
                // block is cancelled.
                if (pendingArticleLoads.contains(articleId)) {
                    return@collectLatest
                }
                pendingArticleLoads.add(articleId)
                // Only cancellation is caught, so a new contract emission or caller cancellation
                // still releases the pending id.
                try {
                when (val result =
                    articleDetailsService.getArticleDetails(
                        articleId,
                        alternativeEndpoint
                    )) {
                    is Result.Success -> {
                        val articleDetails = result.data
                        // Author enrichment happens only when the article carries a presenter id;
                        // otherwise the run block below builds the layout directly.
                        articleDetails.author?.forPresenterId?.let { authorId ->
                            val result = presentersCacheService.presenters.value
                            // Presenters are not loaded yet, so sections are fetched here and
                            // saved to sectionsRepository, where buildLayout later reads them for
                            // the layout.
                            if (result is Result.Loading) {
                                when (val getSectionResult =
                                    sectionsService.getSectionsDetails()) {
                                    is Result.Success -> {
                                        sectionsRepository.saveSections(getSectionResult.data)
                                        onGetPresenterResultSuccess(
                                            articleDetails,
                                            getSectionResult.data,
                                            authorId
                                        )
                                    }

                                    is Result.Error -> {
                                        // The plain details are emitted here, and the layout is
                                        // built without author enrichment.
                                        sectionsRepository.saveSectionsError()
                                        _articleDetails.emit(Result.Success(articleDetails))
                                        buildLayoutComponentContentData(articleDetails)
                                    }
                                    // Nothing is emitted for a Loading answer, and the id stays in
                                    // pendingArticleLoads until the block is cancelled.
                                    Result.Loading -> Unit
                                }
                            } else if (result is Result.Success)
                                // Presenters are already cached, so their list is used without a
                                // network call.
                                onGetPresenterResultSuccess(
                                    articleDetails,
                                    result.data,
                                    authorId
                                )
                            else if (result is Result.Error) {
                                // With a presenter error, the details are emitted and the layout
                                // is built without author enrichment.
                                _articleDetails.emit(Result.Success(articleDetails))
                                buildLayoutComponentContentData(articleDetails)
                            }
                        } ?: run {
                            // On this path only the layout is built; _articleDetails is not
                            // updated for this article.
                            buildLayoutComponentContentData(articleDetails)
                        }
                    }

                    is Result.Error -> {
                        // A details failure is written to both flows, and updateList releases the
                        // pending id.
                        _articleDetails.emit(Result.Error(result.error))
                        updateList(articleId, Result.Error(result.error))
                    }
                    Result.Loading -> Unit
                }
                } catch (e: CancellationException) {
                    // Without this removal, the block restarted by the next contract emission
                    // would find the id pending and skip it. Rethrowing keeps cancellation
                    // propagating.
                    pendingArticleLoads.remove(articleId)
                    throw e
                }
            } else if (layoutContractResult is Result.Error) {
                updateList(
                    articleId,
                    Result.Error(ErrorEntity.LoadingLayoutContracts)
                )
            } else {
                updateList(articleId, Result.Loading)
            }
        }

    }

    /**
     * Replaces the author with one built from the presenter section whose id matches presenterId.
     * For example, with presenterId 7 and sections 3 and 7, headerImage is section 7's
     * urlHeaderImage; with no section 7 it is "". The name falls back to "" when forPresenter is
     * null.
     */
    private suspend fun onGetPresenterResultSuccess(
        articleDetails: ArticleDetails,
        presenters: List<SectionDetails>,
        presenterId: Long,
        ) {
        val articleDetailsWithAuthor = articleDetails.copy(
            author = ArticleAuthor(
                headerImage = presenters.firstOrNull { it.id == presenterId }?.urlHeaderImage
                    ?: "",
                name = articleDetails.author?.forPresenter ?: "",
                presenterId = presenterId,
                forPresenter = articleDetails.author?.forPresenter,
                forPresenterId = articleDetails.author?.forPresenterId
            )
        )
        _articleDetails.emit(Result.Success(articleDetailsWithAuthor))
        buildLayoutComponentContentData(articleDetailsWithAuthor)
    }

    /**
     * The article's own id is recorded first, so the content queries below never return the
     * article itself.
     */
    private suspend fun buildLayoutComponentContentData(articleDetails: ArticleDetails) {
        saveShownItemsId(articleDetails.id)
        val articleLayoutContentDeliveryData = mutableMapOf<String, List<ContentData>>()
        // take the layout contracts from the cached result
        val layoutContracts =
            (layoutContract.value as? Result.Success<LayoutContracts>)?.data ?: return
        // Live blogs use the LIVE_BLOG config and all other articles the ARTICLE config. If no
        // config matches, the id gets a LoadingLayoutData error.
        val articleLayoutConfig = (layoutContracts.layoutsConfig?.firstOrNull {
            if (articleDetails.isLiveBlog) it.layoutName == Layout.LIVE_BLOG.layoutName
            else it.layoutName == Layout.ARTICLE.layoutName
        })
            ?: return updateList(articleDetails.id, Result.Error(ErrorEntity.LoadingLayoutData))
        // Maps each source url to a fetch limit. Urls are fetched one by one, so items found for
        // an earlier url are excluded from the queries for later urls.
        val sourceUrlLimitMap =
            articleLayoutConfig.layoutConfigElements.countLimitPerSourceUrl(mapper)
        // get all contents for the route
        sourceUrlLimitMap.forEach {
            getContentForSourceUrl(it, articleLayoutContentDeliveryData)
        }
        // The same mapper was used by countLimitPerSourceUrl above, and resetOffset is called
        // before every mapping call.
        mapper.resetOffset()
        val layoutComponentContentData = mapper.mapToLayoutComponentContentData(
            layoutsConfig = articleLayoutConfig,
            layoutData = articleLayoutContentDeliveryData
        )
        // build article body for the route
        getArticleLayout(
            articleDetails = articleDetails,
            articleLayoutContentDeliveryData = layoutComponentContentData
        )
    }

    /**
     * Fetches up to the limit of items for one source url at offset 0, leaving out every id in
     * shownItemsIds. Urls without a Cluster, and failed fetches, leave no entry in the map, so the
     * mapper gets no data for them.
     */
    private suspend fun getContentForSourceUrl(
        entry: Map.Entry<String, Int>,
        articleLayoutContentDeliveryData: MutableMap<String, List<ContentData>>
    ) {
        val sourceUrl = entry.key
        // skip source urls without a known cluster
        val cluster = Cluster.fromSourceUrl(sourceUrl) ?: return
        // build query for the source url
        val limit = entry.value
        val queryUrl = getQueryUrlUseCase.invoke(
            queryConditions = GetQueryUrlUseCase.QueryConditions.NotEqualsAny,
            sourceURL = sourceUrl,
            limit = limit,
            offset = 0,
            excludedIds = shownItemsIds,
        )
        when (val contentResult = layoutContractsService.getContent(queryUrl)) {
            is Result.Success -> {
                contentResult.data.forEach {
                    saveShownItemsId(it.id)
                }
                articleLayoutContentDeliveryData[sourceUrl] = contentResult.data
            }
            is Result.Error -> {}
            Result.Loading -> Unit
        }
    }

    private suspend fun getArticleLayout(
        articleDetails: ArticleDetails,
        articleLayoutContentDeliveryData: List<LayoutComponentContentData>
    ) {
        // Components whose bodyPosition contains "replace-" are keyed by the media type taken from
        // that position. With associateBy, the last one wins when two share a type. The !! holds
        // because the filter only passes non-null positions.
        val replacedComponentsByType =
            articleLayoutContentDeliveryData.filter { it.bodyPosition?.contains("replace-") == true }
                .associateBy { ArticleMediaType.getArticleMediaTypeFromBodyPosition(it.bodyPosition!!) }
        val afterFirstSourceBody =
            articleLayoutContentDeliveryData.filter { it.bodyPosition == "after-source-body" }
        val afterEverySecondListicle =
            articleLayoutContentDeliveryData.filter { it.bodyPosition == "every-2-source-listicle" }
        // Sticky bottom ads are chosen by component type, not body position, and are always
        // appended after the body.
        val bottom =
            articleLayoutContentDeliveryData.filter { it.layoutComponentType == LayoutComponentType.Ads.StickyBottomAd }

        // prepare components list with replaced components
        val articleComponents = mutableListOf<ArticleBodyComponent>()
        var sourceBodyCount = 0
        var listicleCount = 0
        // In a normal article, the every-2-source-listicle items are added after each 4th
        // listicle, and the after-source-body items after the first non-listicle element. For body
        // [b, L, L, L, L, L] the result is b, after-first items, L1–L4, listicle items, L5.
        if (!articleDetails.isLiveBlog)
            articleDetails.body.forEach { articleElement ->
                val shouldReplaceElement = replacedComponentsByType[articleElement.mediaType] != null
                val isListicle = articleElement.source == "listicle"
                if (isListicle) {
                    listicleCount++
                    addElementToArticleComponentList(
                        shouldReplaceElement,
                        articleElement,
                        replacedComponentsByType,
                        articleComponents
                    )
                    //place components after every 4 listical component
                    if (isNumberDividableBy4AndHigherThan1(listicleCount)) {
                        addComponentAfterListicle(afterEverySecondListicle, articleComponents)
                    }
                } else {
                    sourceBodyCount++
                    addElementToArticleComponentList(
                        shouldReplaceElement,
                        articleElement,
                        replacedComponentsByType,
                        articleComponents
                    )
                    // first source body
                    if (sourceBodyCount == 1) {
                        addComponentAfterFirstSourceBody(
                            afterFirstSourceBody,
                            articleComponents
                        )
                    }
                }
            }
        else {
            // In a live blog, listicle elements are gathered into one LiveBlog component instead
            // of being added one by one.
            val livebleLogList = mutableListOf<ArticleBodyComponent.SingleComponent>()
            var indexLiveBlogPositionInList = Int.MAX_VALUE
            articleDetails.body.forEachIndexed { index, articleElement ->
                val shouldReplaceElement = replacedComponentsByType[articleElement.mediaType] != null
                val isListicle = articleElement.source == "listicle"
                if (isListicle) {
                    // Each non-listicle element adds exactly one component, so the body index of
                    // the first listicle equals the number of components before it, which is where
                    // the LiveBlog goes.
                    if (index < indexLiveBlogPositionInList) indexLiveBlogPositionInList = index
                    livebleLogList.add(
                        singleComponentMapper.mapArticleBodyToSingleComponent(
                            articleElement
                        )
                    )
                } else {
                    sourceBodyCount++
                    addElementToArticleComponentList(
                        shouldReplaceElement,
                        articleElement,
                        replacedComponentsByType,
                        articleComponents
                    )
                }
            }

            // For body [b0, b1, L2, L3, b4], the components b0, b1, b4 get the LiveBlog at index
            // min(2, 3) = 2. With no listicles, the index stays Int.MAX_VALUE, is capped to the
            // size, and an empty LiveBlog is appended.
            articleComponents.add(indexLiveBlogPositionInList.coerceAtMost(articleComponents.size), ArticleBodyComponent.LiveBlog(livebleLogList))
            // first source body
            if (sourceBodyCount >= 1) {
                // Inserts after the first SingleComponent whose source is "body". If there is
                // none, indexOfFirst gives -1, so the index is 0 and the items go first.
                addComponentAfterFirstSourceBody(
                    afterFirstSourceBody,
                    articleComponents,
                    idx = articleComponents.indexOfFirst { it is ArticleBodyComponent.SingleComponent && it.source == "body" }+1
                )
            }
        }

        // add sticky elements
        bottom.forEach {
            articleComponents.add(
                ArticleBodyComponent.DeliveryContentBodyComponent(
                    contentData = it,
                    body = null
                )
            )
        }
        // build layout object with the components
        buildLayout(articleDetails = articleDetails, articleComponents = articleComponents)
    }

    /**
     * Adds exactly one component per body element. The element is either its replacement content,
     * with the original kept as body, or the mapped single component. The !! relies on the caller
     * having checked that the media type has an entry.
     */
    private suspend fun addElementToArticleComponentList(
        shouldReplaceElement: Boolean,
        articleElement: ArticleBody,
        replacementComponents: Map<ArticleMediaType?, LayoutComponentContentData>,
        articleComponents: MutableList<ArticleBodyComponent>
    ) {
        if (shouldReplaceElement) {
            val replaceItem =
                replacementComponents[articleElement.mediaType]!!
            articleComponents.add(
                ArticleBodyComponent.DeliveryContentBodyComponent(
                    contentData = replaceItem,
                    body = articleElement
                )
            )
        } else {
            articleComponents.add(
                singleComponentMapper.mapArticleBodyToSingleComponent(
                    body = articleElement
                )
            )
        }
    }

    /**
     * Appends every item in list order at the current end of the list.
     */
    private fun addComponentAfterListicle(
        itemsToPlaceAfterEverySecondListicle: List<LayoutComponentContentData>,
        articleComponents: MutableList<ArticleBodyComponent>
    ) {
        itemsToPlaceAfterEverySecondListicle.forEach {
            articleComponents.add(
                ArticleBodyComponent.DeliveryContentBodyComponent(
                    contentData = it,
                    body = null
                )
            )
        }
    }

    /**
     * Every item is inserted at the same idx, which the default evaluates once, at call time. Each
     * later item therefore lands before the earlier ones: A, B end up as B, A.
     */
    private fun addComponentAfterFirstSourceBody(
        itemsToPlaceAfterFirstSourceBody: List<LayoutComponentContentData>,
        articleComponents: MutableList<ArticleBodyComponent>,
        idx: Int = articleComponents.size
    ) {
        itemsToPlaceAfterFirstSourceBody.forEach {
            articleComponents.add(
                index = idx,
                element = ArticleBodyComponent.DeliveryContentBodyComponent(
                    contentData = it,
                    body = null
                )
            )
        }
    }

    /**
     * True for 4, 8, 12 and so on; false for 0 through 3.
     */
    private fun isNumberDividableBy4AndHigherThan1(number: Int): Boolean {
        return number > 1 && number % 4 == 0
    }

    /**
     * Uses the saved sections when they are Success; otherwise the mapper gets an empty list.
     */
    private suspend fun buildLayout(
        articleDetails: ArticleDetails,
        articleComponents: List<ArticleBodyComponent>
    ) {
        val sectionDetails = mutableListOf<SectionDetails>()
        val sections = sectionsRepository.sections.value
        if (sections is Result.Success) {
            sectionDetails.addAll(sections.data)
        }
        // map the article and its components to the article layout
        articleLayoutMapper.mapToArticleDetailsLayout(
            articleDetails = articleDetails,
            articleComponents = articleComponents,
            sectionList = sectionDetails
        ).also {
            updateList(articleDetails.id, Result.Success(it))
        }
    }

    /**
     * Only Success and Error release the pending id; Loading keeps it, so a repeated contract
     * emission does not start a second load.
     */
    private fun updateList(articleId: Long, article: Result<ArticleDetailsLayout>) {
        if (article is Result.Success || article is Result.Error) {
            pendingArticleLoads.remove(articleId)
        }
        // A new map is built because StateFlow only emits a value that is unequal to the previous
        // one. Changing the map in place would not notify collectors.
        val newList = HashMap(_articleDetailsLayouts.value)
        newList[articleId] = article
        _articleDetailsLayouts.value = newList
    }

    /**
     * Duplicates are kept; the list can hold the same id more than once.
     */
    private fun saveShownItemsId(id: Long) {
        shownItemsIds.add(id)
    }

}

/**
 * getArticleLayout matches this body position to place components right after the first
 * non-listicle element.
 */
private const val BodyPositionAfterSourceBody = "after-source-body"

/**
 * Prefix of body positions that replace a body element of the matching media type.
 */
private const val BodyPositionReplace = "replace-"

/**
 * getArticleLayout places components with this body position after every 4th listicle element.
 */
private const val BodyPositionEverySecondListicle = "every-2-source-listicle"

/**
 * Source value of ordinary body elements; the live blog branch looks for it to find the first body
 * component.
 */
private const val SourceBody = "body"

/**
 * Source value that marks listicle elements, counted or collected into the live blog.
 */
private const val SourceListicle = "listicle"
