/*
 * Loads an author and the content for the author's page layout, and exposes both as state flows;
 * it also appends further pages of infinite-scroll content on request. syncAuthor clears all
 * state, then for each successful layout-contract emission fetches the author and, if that
 * succeeds, fetches content per source URL and maps it into layout components.
 * getContentForCluster serves both the first load and paging: it queries with a per-URL offset,
 * accumulates results per cluster and records the latest batch, which buildLayout maps.
 * loadMoreItems uses the paged config stored during the first load, so it depends on syncAuthor
 * having run first.
 */
package com.renrirex.data.repositories

import com.renrirex.data.cachesservices.LayoutContractsCacheService
import com.renrirex.data.mapper.LayoutConfigMapper
import com.renrirex.data.service.AuthorService
import com.renrirex.data.service.LayoutContractsService
import com.renrirex.data.utils.countLimitPerSourceUrl
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.Author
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
import com.renrirex.domain.repositories.AuthorRepository
import com.renrirex.domain.usecases.GetQueryUrlUseCase
import com.renrirex.domain.utils.FilterQueryType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class AuthorRepositoryImpl @Inject constructor(
  private val authorService: AuthorService,
  private val layoutContractsService: LayoutContractsService,
  private val layoutContractsCacheService: LayoutContractsCacheService,
  private val getQueryUrlUseCase: GetQueryUrlUseCase,
  private val mapper: LayoutConfigMapper
) : AuthorRepository, PagingStateUpdater {
  /**
   * All content fetched per cluster since the last clearData; buildLayout only checks it for
   * emptiness.
   */
  private val _authorContentDeliveryApiData = mutableMapOf<Cluster, List<ContentData>>()
  /**
   * Only the most recent successful batch per cluster, which is what buildLayout maps, so paging
   * appends new components instead of re-mapping earlier pages.
   */
  private val _newRequestedContentDeliveryApiData = mutableMapOf<Cluster, List<ContentData>>()

  private val _authorLayout =
    MutableStateFlow<Result<List<LayoutComponentContentData>>>(Result.Loading)
  override val authorLayout = _authorLayout.asStateFlow()

  private val _author: MutableStateFlow<Result<Author>> =
    MutableStateFlow(Result.Loading)
  override val author: StateFlow<Result<Author>> = _author.asStateFlow()
  override val layoutContract: StateFlow<Result<LayoutContracts>> =
    layoutContractsCacheService.layoutContract

  /**
   * Starts empty and is replaced by extractPagedLayoutConfig with only the infinite-scroll
   * elements.
   */
  private var pagedLayoutsConfig: LayoutsConfig =
    LayoutsConfig(Layout.AUTHOR.layoutName, listOf())
  /**
   * Next offset per source URL, advanced by the requested limit on each successful fetch.
   */
  private val offsetPerUrl: MutableMap<String, Int> = mutableMapOf()

  private val _pagingState = MutableStateFlow<PagingState>(PagingState.None)
  override val pagingState = _pagingState

  override fun updatePagingState(state: PagingState) {
    _pagingState.value = state
  }

  /**
   * Each successful fetch sets Success and each failure sets Error, so the outcome of the last URL
   * fetched decides whether the new page is built and appended.
   */
  override suspend fun loadMoreItems(authorId: Long) {
    updatePagingState(PagingState.Loading)
    val countLimitPerUrl = pagedLayoutsConfig.layoutConfigElements
      .countLimitPerSourceUrl(mapper)
    countLimitPerUrl.forEach { (url, limit) ->
      getContentForCluster(url, limit, authorId, LayoutUpdateStatus.PaginationUpdate)
    }
    if (pagingState.value is PagingState.Success) {
      buildLayout(pagedLayoutsConfig, true)
    }
  }

  private suspend fun getContentForCluster(
    url: String?,
    limitPerUrl: Int,
    authorId: Long,
    layoutUpdateStatus: LayoutUpdateStatus
  ) {
    val currentCluster = Cluster.fromSourceUrl(url)
    // Skips the request without touching paging state, so a skipped URL leaves the previous state
    // in place.
    if (url == null || currentCluster == null) return

    val queryUrl = getQueryUrlUseCase(
      FilterQueryType.AUTHORS,
      url,
      limitPerUrl,
      offsetPerUrl[url] ?: 0,
      authorId
    )
    when (val result = layoutContractsService.getContent(queryUrl)) {
      is Result.Success -> {
        // The offset grows by the requested limit, not by the items returned: with limit 10 and
        // offset 0 the next offset is 10 even if only 4 items arrived.
        setOffsetPerUrl(url, limitPerUrl)
        val content = result.data

        val contentData = _authorContentDeliveryApiData[currentCluster]?.toMutableList()
          ?: mutableListOf<ContentData>()
        contentData.addAll(content)
        _newRequestedContentDeliveryApiData[currentCluster] = content
        _authorContentDeliveryApiData[currentCluster] = contentData

        if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) updatePagingState(PagingState.Success)
      }

      is Result.Error -> {
        val errorEntity = result.error
        // Dropping the cluster's last batch keeps a failed page from being mapped again from the
        // previous response.
        _newRequestedContentDeliveryApiData.remove(currentCluster)
        if (layoutUpdateStatus is LayoutUpdateStatus.PaginationUpdate) updatePagingState(PagingState.Error)
      }

      is Result.Loading -> Unit
    }
  }

  override suspend fun syncAuthor(authorId: Long) {
    clearData()

    // collectLatest suspends for as long as the contract flow emits; a new emission cancels a load
    // still in progress, and every Success reloads the author and layout.
    layoutContract.collectLatest { resultLayoutContract ->
      when (resultLayoutContract) {
        is Result.Success -> {
          // The network calls and the layout build run inside the update lambda, and the author
          // flow receives the response only after the layout is built.
          _author.update {
            val response = authorService.getAuthor(authorId)
            if (response is Result.Success) getAuthorLayout(authorId, resultLayoutContract.data)
            response
          }
        }

        is Result.Error -> _authorLayout.update { Result.Error(ErrorEntity.LoadingLayoutContracts) }

        is Result.Loading -> _authorLayout.update { Result.Loading }
      }
    }
  }

  private suspend fun getAuthorLayout(
    authorId: Long,
    layoutContract: LayoutContracts
  ) {
    // first throws if the contract has no author layout.
    val authorLayoutsConfig = layoutContract.layoutsConfig.first { it.layoutName == Layout.AUTHOR.layoutName }
    // The paged subset is stored as a side effect, but the full list is returned, so the first
    // load fetches content for every element.
    val countLimitPerUrl = extractPagedLayoutConfig(authorLayoutsConfig.layoutConfigElements)
      .countLimitPerSourceUrl(mapper)
    countLimitPerUrl.forEach { (url, limit) ->
      getContentForCluster(url, limit, authorId, LayoutUpdateStatus.FirstOpen)
    }
    buildLayout(authorLayoutsConfig, false)
  }

  // Remembers the infinite-scroll elements for paging and returns the full element list
  private fun extractPagedLayoutConfig(layoutConfigs: List<LayoutConfigElement>): List<LayoutConfigElement> {
    val pagedLayoutsConfig = layoutConfigs.filter { it.isPartOfInfiniteScroll }
    this.pagedLayoutsConfig = LayoutsConfig(
      Layout.AUTHOR.layoutName,
      pagedLayoutsConfig.toList()
    )
    return layoutConfigs
  }

  private fun buildLayout(
    layoutsConfig: LayoutsConfig,
    isBeingUpdated: Boolean
  ) {
    val newRequestedContentDeliveryApiData = _newRequestedContentDeliveryApiData
    // An empty accumulated map means no fetch has succeeded since clearData; the error reported
    // depends on whether this was a paging rebuild.
    if (_authorContentDeliveryApiData.isEmpty()) return _authorLayout.update {
      if (isBeingUpdated) {
        Result.Error(ErrorEntity.LoadingPagedItems)
      } else {
        Result.Error(ErrorEntity.LoadingLayoutData)
      }
    }

    // The mapper's offset is reset and a fresh cluster-offset map is passed, so each build maps
    // only the newest batch from its start.
    mapper.resetOffset()
    val layoutComponentContentData = mapper.mapToLayoutComponentContentDataWithCluster(
      layoutsConfig = layoutsConfig,
      clusterOffsetPerLayout = mutableMapOf(),
      layoutData = newRequestedContentDeliveryApiData
    )
    setAuthorLayout(layoutComponentContentData, isBeingUpdated)
  }

  private fun setAuthorLayout(
    authorLayoutData: List<LayoutComponentContentData>,
    isBeingUpdated: Boolean
  ) {
    _authorLayout.update {
      if (isBeingUpdated) {
        // If the current value is not Success, the new page becomes the whole layout.
        val oldAuthorLayoutData =
          (it as? Result.Success)?.data ?: emptyList()
        Result.Success(oldAuthorLayoutData + authorLayoutData)
      } else {
        Result.Success(authorLayoutData)
      }
    }
  }

  private fun setOffsetPerUrl(url: String, newItemsOffset: Int) {
    val currentOffset = offsetPerUrl[url] ?: 0
    offsetPerUrl[url] = currentOffset + newItemsOffset
  }

  /**
   * Runs at the start of syncAuthor, so offsets and accumulated content restart from zero for each
   * sync.
   */
  private fun clearData() {
    _authorLayout.update { Result.Loading }
    _author.update { Result.Loading }
    _authorContentDeliveryApiData.clear()
    _newRequestedContentDeliveryApiData.clear()
    offsetPerUrl.clear()
  }
}
