/*
 * Syncs a layout contract from a remote service into a cache and exposes the cached menu and
 * live-show data as state flows. A sync first marks the cache as loading and then fetches the
 * contract. On success it stores the contract and its menu, then builds each recognized layout in
 * the cache. Live-watch layouts first fetch their content per source URL in parallel, paging with
 * per-cluster offsets held in the cache.
 */
package com.renrirex.data.repositories

import com.renrirex.data.cachesservices.LayoutContractsCacheService
import com.renrirex.data.mapper.LayoutConfigMapper
import com.renrirex.data.service.LayoutContractsService
import com.renrirex.data.utils.countLimitPerSourceUrl
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.Cluster
import com.renrirex.domain.models.Layout
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.LayoutsConfig
import com.renrirex.domain.models.Menu
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.LayoutContractsRepository
import com.renrirex.domain.usecases.GetQueryUrlUseCase
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class LayoutContractsRepositoryImpl @Inject constructor(
    private val layoutContractsService: LayoutContractsService,
    private val layoutContractsCacheService: LayoutContractsCacheService,
    private val getQueryUrlUseCase: GetQueryUrlUseCase,
    private val mapper: LayoutConfigMapper,
) : LayoutContractsRepository {

    /**
     * These flows come straight from the cache service, so they reflect whatever a sync last wrote
     * there.
     */
    override val menuLayoutData: StateFlow<Result<List<Menu>>> =
        layoutContractsCacheService.menuLayoutData

    override val liveShowsLayoutData: StateFlow<Result<List<LayoutComponentContentData>>> =
        layoutContractsCacheService.liveLayoutContentDeliveryData

    /**
     * The result is discarded here; callers that need success or failure use
     * syncLayoutContractWithResult.
     */
    override suspend fun syncLayoutContract() {
        syncLayoutContractWithResult()
    }

    override suspend fun syncLayoutContractWithResult(): Result<Unit> {
        Timber.d("[Startup] syncLayoutContractWithResult() start")
        layoutContractsCacheService.setLoadingLayoutContract()
        // A Loading answer returns Loading without setting the cache error state, so the loading
        // mark set just above stays in place.
        return when (val layoutContractResult = layoutContractsService.getLayoutContracts()) {
            is Result.Loading -> Result.Loading
            is Result.Success -> {
                Timber.d("[Startup] getLayoutContracts() success; building layout")
                buildLayout(layoutContractResult.data)
                Timber.d("[Startup] syncLayoutContractWithResult() complete")
                Result.Success(Unit)
            }
            is Result.Error -> {
                Timber.e("[Startup] getLayoutContracts() returned Loading/Error=%s", layoutContractResult)
                layoutContractsCacheService.setLoadingLayoutContractError()
                Result.Error(error = ErrorEntity.LoadingLayoutContracts)
            }
        }
    }

    private suspend fun buildLayout(layoutContract: LayoutContracts) {
        Timber.d(
            "[Startup] buildLayout() sections=%d layouts=%d",
            layoutContract.menu.size,
            layoutContract.layoutsConfig.size
        )
        // The whole contract and its menu are stored before any layout entry is handled, and
        // entries are then processed in list order.
        layoutContractsCacheService.saveLayoutContract(layoutContract = layoutContract)
        layoutContractsCacheService.saveMenu(menu = layoutContract.menu)

        layoutContract.layoutsConfig.forEach { layoutsConfig ->
            val layout = Layout.fromLayoutName(layoutsConfig.layoutName) ?: return@forEach
            when(layout) {
                // Only LIVE_WATCH fetches content first, and that call suspends until all its
                // requests finish, so the content is saved before this layout is built.
                Layout.LIVE_WATCH -> syncLayoutContentDeliveryApiDataWithoutFilterQuery(layout = layout, layoutsConfig = layoutsConfig)
                else -> {}
            }
            layoutContractsCacheService.buildLayout(layout, layoutContract)
        }
    }

    private suspend fun syncLayoutContentDeliveryApiDataWithoutFilterQuery(
        layout: Layout,
        layoutsConfig: LayoutsConfig,
    ) {
        // coroutineScope makes this function wait for every async request, and a failure in one
        // cancels the others.
        coroutineScope {
            val countLimitPerSourceUrlMap = layoutsConfig.layoutConfigElements.countLimitPerSourceUrl(mapper)
            val deferredJobs = countLimitPerSourceUrlMap.map { (sourceUrl, limitValue) ->
                async {
                    val cluster = Cluster.fromSourceUrl(sourceUrl)
                    // Null or unknown source URLs send no request and leave the offsets unchanged.
                    if (sourceUrl == null || cluster == null) return@async
                    // Example: with no stored offset and a limit of 10, the request uses offset 0
                    // and stores 10, so the next sync asks from 10.
                    val offset = layoutContractsCacheService.clusterOffset[cluster] ?: 0
                    val queryUrl = getQueryUrlUseCase.invoke(sourceURL = sourceUrl, limit = limitValue, offset = offset)
                    val data = layoutContractsService.getContent(queryUrl)
                    if (data is Result.Success) {
                        layoutContractsCacheService.saveContentDeliveryApiData(
                            layout = layout,
                            cluster = cluster,
                            data = data.data,
                        )
                    }
                    // The offset advances even when the fetch fails, so the next sync does not
                    // request that page again.
                    layoutContractsCacheService.setOffset(key = cluster, newOffset = offset + limitValue)
                }
            }
            deferredJobs.awaitAll()
        }
    }
}
