/*
 * Builds the saved-articles screen from the user's saved article ids and the cached layout
 * contracts. For each source URL in the saved layout it requests content for a slice of those ids
 * and keeps the returned items in saved-id order. Fetched content is stored per source URL in two
 * maps, one cumulative and one holding only the latest request, and the latest request is mapped
 * into layout components published through a StateFlow. Paging depends on state that a first load
 * sets: the ids list, the infinite-scroll config, the paging URL and a per-URL offset.
 * initGBNSaved or getSavedArticles must therefore run before loadMoreItems can fetch anything.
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
import com.renrirex.domain.repositories.GBNSavedRepository
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.usecases.GetQueryUrlUseCase
import com.renrirex.domain.usecases.SyncUserDataUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/**
 * Serves as both the repository and the paging updater, so pagingState is set here during paging
 * and can also be written by whoever holds the exposed mutable flow.
 */
class GBNSavedRepositoryImpl @Inject constructor(
    private val layoutContractsService: LayoutContractsService,
    private val layoutContractsCacheService: LayoutContractsCacheService,
    private val getQueryUrlUseCase: GetQueryUrlUseCase,
    private val userRepository: UserRepository,
    private val syncUserDataUseCase: SyncUserDataUseCase,
    private val mapper: LayoutConfigMapper
) : GBNSavedRepository, PagingStateUpdater {
    /**
     * Only a Success value lets getContentForSourceUrl, loadMoreItems and setGBNSavedLayout do any
     * work; it stays Loading until initGBNSaved assigns it.
     */
    private var savedArticlesIdsList: Result<List<String>> = Result.Loading
    /**
     * Accumulates content per source URL across the first load and every page; buildLayout only
     * checks whether it is empty.
     */
    private val _savedArticlesContentDeliveryApiData: MutableMap<String, List<ContentData>> = mutableMapOf()
    /**
     * Holds just the items from the most recent request per URL, so a paging update maps only the
     * new page, which setGBNSavedLayout then appends.
     */
    private val _newRequestedContentDeliveryApiData: MutableMap<String, List<ContentData>> = mutableMapOf()

    private val _savedArticlesLayoutData: MutableStateFlow<Result<List<LayoutComponentContentData>>> =
        MutableStateFlow(Result.Loading)
    override val savedArticlesLayoutData: StateFlow<Result<List<LayoutComponentContentData>>> =
        _savedArticlesLayoutData.asStateFlow()

    override val layoutContract: StateFlow<Result<LayoutContracts>> =
        layoutContractsCacheService.layoutContract

    /**
     * Counts how many ids have been requested so far per source URL, whether or not items came
     * back for them; clearData resets it.
     */
    private val offsetPerUrl: MutableMap<String, Int> = mutableMapOf()
    /**
     * Holds only the infinite-scroll elements, filled by extractPagedLayoutConfig; while it is
     * still empty, loadMoreItems iterates nothing.
     */
    private var pagedLayoutsConfig = LayoutsConfig(Layout.SAVED.layoutName, emptyList())
    private val _pagingState = MutableStateFlow<PagingState>(PagingState.None)
    override val pagingState: MutableStateFlow<PagingState> get() = _pagingState
    /**
     * loadMoreItems compares the ids count only against the offset stored under this URL to decide
     * whether more pages remain.
     */
    private var sourceUrlForPaging: String = ""

    /**
     * Clears offsets and content first so nothing from a previous load carries over. It uses
     * cached ids when they are Success and otherwise syncs. Both success paths end in
     * getSavedArticles, which keeps collecting a StateFlow, so this call does not return while the
     * flow is collected.
     */
    override suspend fun initGBNSaved() {
        clearData()
        userRepository.savedArticlesIds.value.let { result ->
            if (result is Result.Success) {
                savedArticlesIdsList = result
                getSavedArticles(result.data)
            } else {
                syncUserDataUseCase().let { syncResult ->
                    when (syncResult) {
                        is Result.Success -> {
                            // A user with no saved list is treated as an empty ids list, so every
                            // later id slice is empty (size 0 equals offset 0).
                            val savedArticles = syncResult.data.user?.savedArticles ?: emptyList()
                            savedArticlesIdsList = Result.Success(savedArticles)
                            getSavedArticles(savedArticles)
                        }

                        is Result.Error -> {
                            savedArticlesIdsList = Result.Error(syncResult.error)
                            _savedArticlesLayoutData.value = Result.Error(syncResult.error)
                        }

                        Result.Loading -> {
                            savedArticlesIdsList = Result.Loading
                            _savedArticlesLayoutData.value = Result.Loading
                        }
                    }
                }
            }
        }
    }

    override fun updatePagingState(state: PagingState) {
        _pagingState.value = state
    }

    /**
     * Runs only when the ids are loaded and more ids exist than the paging URL's offset; with 25
     * ids, offset 20 proceeds and offset 25 does nothing. Each URL sets Success or Error, so the
     * state left by the last URL that returned a result decides whether the layout is rebuilt.
     */
    override suspend fun loadMoreItems() {
        (savedArticlesIdsList as? Result.Success)?.data.let { list ->
            if (list != null && list.size > (offsetPerUrl[sourceUrlForPaging] ?: 0)) {
                updatePagingState(PagingState.Loading)
                // Entry keys are nullable source URLs and values are count limits; a null key
                // slices ids under "" and is then skipped by getContentForSourceUrl.
                pagedLayoutsConfig.layoutConfigElements.countLimitPerSourceUrl(mapper)
                    .forEach {
                        val layoutUpdateStatus = LayoutUpdateStatus.PaginationUpdate
                        val articlesIdsList = getIdsForQuery(it.value, list, it.key ?: "")
                        getContentForSourceUrl(it, layoutUpdateStatus, articlesIdsList)
                    }
                if (pagingState.value is PagingState.Success) {
                    buildLayout(pagedLayoutsConfig, true)
                }
            }
        }
    }

    /**
     * Skips entries whose key is null, whose key maps to no Cluster, or when the ids are not
     * loaded. The ids themselves select the page, and the offset advances by the number of ids
     * requested even when the service returns fewer items.
     */
    private suspend fun getContentForSourceUrl(
        it: Map.Entry<String?, Int>,
        layoutUpdateStatus: LayoutUpdateStatus,
        articlesIdsList: List<String>
    ) {
        val source = Cluster.fromSourceUrl(it.key)
        if (it.key != null && source != null && savedArticlesIdsList is Result.Success) {
            val query = getQueryUrlUseCase(
                it.key!!, it.value, 0, buildIdsQuery(articlesIdsList)
            )
            layoutContractsService.getContent(query).let { result ->
                if (result is Result.Success) {
                    sortContentData(result.data, articlesIdsList).let { sortedData ->
                        setOffsetPerUrl(it.key!!, articlesIdsList.size)
                        val tempValue = _savedArticlesContentDeliveryApiData[it.key!!]
                        val contentDataList = mutableListOf<ContentData>().apply {
                            tempValue?.let { list -> this.addAll(list) }
                            this.addAll(sortedData)
                        }
                        // This replaces rather than appends, so buildLayout maps only this
                        // request's items.
                        _newRequestedContentDeliveryApiData[it.key!!] = sortedData
                        _savedArticlesContentDeliveryApiData[it.key!!] =
                            contentDataList
                    }
                    if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) {
                        updatePagingState(PagingState.Success)
                    }
                }
                if (result is Result.Error) {
                    // Dropping the latest entry keeps buildLayout from mapping this URL's previous
                    // page a second time.
                    _newRequestedContentDeliveryApiData.remove(it.key!!)
                    if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) {
                        updatePagingState(PagingState.Error)
                    }
                }
            }
        }
    }

    /**
     * collectLatest restarts the block on each new contract value and cancels an unfinished run.
     * Each Success clears the stored data, recomputes the paging URL and paged config, and fetches
     * the first page for every element. If no saved layout exists, that emission leaves the
     * published data untouched.
     */
    override suspend fun getSavedArticles(savedArticles: List<String>) {
        layoutContract.collectLatest { data ->
            when (data) {
                is Result.Success -> {
                    clearData()
                    extractSourceUrlForPaging(data.data)
                    val config =
                        data.data.layoutsConfig.find { it.layoutName == Layout.SAVED.layoutName }
                            ?: return@collectLatest

                    // The call returns all elements unchanged and stores only the infinite-scroll
                    // ones in pagedLayoutsConfig, so the first load queries every source URL while
                    // paging queries only the paged ones.
                    extractPagedLayoutConfig(config.layoutConfigElements).countLimitPerSourceUrl(mapper)
                        .forEach {
                            val layoutUpdateStatus = LayoutUpdateStatus.FirstOpen
                            val articlesIdsList = getIdsForQuery(
                                it.value, savedArticles, it.key ?: ""
                            )
                            getContentForSourceUrl(it, layoutUpdateStatus, articlesIdsList)
                        }
                    buildLayout(config, false)
                }

                is Result.Error -> {
                    _savedArticlesLayoutData.value =
                        Result.Error(ErrorEntity.LoadingLayoutContracts)
                }

                else -> {
                    _savedArticlesLayoutData.value = Result.Loading
                }
            }
        }
    }

    /**
     * Takes the source URL of the first infinite-scroll element in the saved layout, or "" when
     * there is no such element or no saved layout.
     */
    private fun extractSourceUrlForPaging(layoutContracts: LayoutContracts) {
        sourceUrlForPaging = layoutContracts.layoutsConfig.find {
            it.layoutName == Layout.SAVED.layoutName
        }?.layoutConfigElements?.find { it.isPartOfInfiniteScroll }?.sourceURL ?: ""
    }

    private fun extractPagedLayoutConfig(layoutConfigElements: List<LayoutConfigElement>): List<LayoutConfigElement> {
        val pagedConfig = mutableListOf<LayoutConfigElement>()
        layoutConfigElements.forEach {
            if (it.isPartOfInfiniteScroll) pagedConfig.add(it)
        }
        pagedLayoutsConfig = LayoutsConfig(
            Layout.SAVED.layoutName,
            pagedConfig.toList()
        )
        return layoutConfigElements
    }

    /**
     * An empty cumulative map means no URL ever succeeded, which is reported with a
     * paging-specific or first-load error. Otherwise only the latest request's content is mapped.
     */
    private fun buildLayout(layoutsConfig: LayoutsConfig, isBeingUpdated: Boolean) {
        val newlyAddedContentData = _newRequestedContentDeliveryApiData

        if (_savedArticlesContentDeliveryApiData.isEmpty()) {
            _savedArticlesLayoutData.value = if (isBeingUpdated) {
                Result.Error(ErrorEntity.LoadingPagedItems)
            } else {
                Result.Error(ErrorEntity.LoadingLayoutData)
            }
            return
        }
        mapper.resetOffset()
        val list = mapper.mapToLayoutComponentContentData(layoutsConfig, newlyAddedContentData)
        setGBNSavedLayout(list, isBeingUpdated)
    }

    /**
     * Publishes only while the ids are loaded. A paging update appends the new components to the
     * current list, or to an empty list if the current value is not Success; a first load replaces
     * the list.
     */
    private fun setGBNSavedLayout(
        gbnSavedLayoutData: List<LayoutComponentContentData>,
        isBeingUpdated: Boolean
    ) {
        (savedArticlesIdsList as? Result.Success)?.data?.let {
            _savedArticlesLayoutData.update { current ->
                if (isBeingUpdated) {
                    Result.Success((current as? Result.Success)?.data.orEmpty() + gbnSavedLayoutData)
                } else {
                    Result.Success(gbnSavedLayoutData)
                }
            }
        }
    }

    /**
     * The offset grows by the number of ids requested, whether or not the service returned an item
     * for each. The next page's ids start at that offset in the saved-ids list.
     */
    private fun setOffsetPerUrl(url: String, newItemsCount: Int) {
        offsetPerUrl[url] = (offsetPerUrl[url] ?: 0) + newItemsCount
    }

    /**
     * With 25 ids and a limit of 10: offset 10 gives ids 10 to 19, offset 20 gives the last 5 (20
     * to 24) because 30 exceeds 25, and offset 25 gives an empty list.
     */
    private fun getIdsForQuery(limit: Int, idsList: List<String>, sourceUrl: String): List<String> {
        val size = idsList.size
        val offset = offsetPerUrl[sourceUrl] ?: 0

        return when {
            areAllItemsDisplayed(size, offset) -> {
                emptyList()
            }

            shouldGetDefaultLimit(size, offset, limit) -> {
                idsList.subList(offset, offset + limit)
            }

            shouldGetLessThanDefaultLimit(size, offset, limit) -> {
                idsList.subList(offset, size)
            }

            else -> return emptyList()
        }
    }

    private fun areAllItemsDisplayed(idsSize: Int, offset: Int) = idsSize == offset

    private fun shouldGetDefaultLimit(idsSize: Int, offset: Int, limit: Int) =
        (offset + limit) <= idsSize

    private fun shouldGetLessThanDefaultLimit(idSize: Int, offset: Int, limit: Int) =
        (offset + limit) > idSize

    /**
     * Example: ids 12 and 34 give "12, 34", with a comma and a space between entries.
     */
    private fun buildIdsQuery(idsList: List<String>): String {
        return if (idsList.isEmpty()) {
            return ""
        } else {
            // Comma-separated ids, no separator after the last one
            val builder = StringBuilder()
            idsList.forEachIndexed { index, id ->
                if (index != idsList.lastIndex) {
                    builder.append("$id, ")
                } else {
                    builder.append(id)
                }
            }
            builder.toString()
        }
    }

    /**
     * Orders items by their position in the saved ids by matching each id against the item's id
     * converted to a string. Ids with no matching item are dropped, and if two items match, the
     * first is kept.
     */
    private fun sortContentData(
        data: List<ContentData>,
        articlesIds: List<String>
    ): List<ContentData> {
        val articlesTemp = mutableListOf<ContentData>()

        articlesIds.forEach { article ->
            data.find { article == it.id.toString() }?.let { contentData ->
                articlesTemp.add(contentData)
            }
        }

        return articlesTemp
    }

    /**
     * Leaves pagingState, pagedLayoutsConfig, sourceUrlForPaging and the published layout as they
     * are.
     */
    private fun clearData() {
        _savedArticlesContentDeliveryApiData.clear()
        _newRequestedContentDeliveryApiData.clear()
        offsetPerUrl.clear()
    }

    /**
     * Removes the first item with this id from every component that holds one, keeping the
     * component even if it becomes empty. Because mutableComponent collects every change, matches
     * in several sections all survive, and the flow is republished after each match. The ids list,
     * content maps and offsets are not changed.
     */
    override fun removeItem(id: Long) {
        _savedArticlesLayoutData.value.apply {
            if (this is Result.Success) {
                val mutableComponent = this.data.toMutableList()
                this.data.forEachIndexed { sectionIndex, component ->
                    val newData = component.contentData.toMutableList()
                    newData.find { it.id == id }?.apply {
                        newData.remove(this)
                        mutableComponent[sectionIndex] = component.copy(
                            contentData = newData
                        )
                        _savedArticlesLayoutData.update { Result.Success(mutableComponent.toList()) }
                    }
                }
            }
        }
    }
}
