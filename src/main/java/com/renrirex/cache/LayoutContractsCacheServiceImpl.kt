/*
 * Caches content-delivery lists per layout and cluster, turns them into component content for a
 * layout using the mapper, and publishes the results, the layout contract and the menu as
 * StateFlows of Result. The raw lists must be saved with saveContentDeliveryApiData before
 * buildLayout is called for that layout, or that layout's flow becomes an error.
 * setLoadingLayoutContract and setLoadingLayoutContractError put every flow, including the menu
 * and contract, into the same Loading or Error state together.
 */
package com.renrirex.cache

import com.renrirex.data.cachesservices.LayoutContractsCacheService
import com.renrirex.data.mapper.LayoutConfigMapper
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.Cluster
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.Layout
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.Menu
import com.renrirex.domain.models.wrappers.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class LayoutContractsCacheServiceImpl @Inject constructor(
    private val mapper: LayoutConfigMapper
): LayoutContractsCacheService {

    /**
     * Plain map that setOffset writes into; a second call for the same cluster replaces the
     * earlier offset.
     */
    override val clusterOffset = mutableMapOf<Cluster, Int>()
    /**
     * Raw lists per layout, then per cluster; buildLayout reads a whole inner map from here and
     * passes it to the mapper.
     */
    private val layoutContentDeliveryApiData = mutableMapOf<Layout, MutableMap<Cluster, List<ContentData>>>()
    /**
     * Holds one flow for each Layout entry, all created in init, so lookups by layout always find
     * a flow.
     */
    private val _layoutData = mutableMapOf<Layout, MutableStateFlow<Result<List<LayoutComponentContentData>>>>()

    override val liveLayoutContentDeliveryData: StateFlow<Result<List<LayoutComponentContentData>>>
    private val _layoutContract: MutableStateFlow<Result<LayoutContracts>> =
        MutableStateFlow(Result.Loading)
    override val layoutContract: StateFlow<Result<LayoutContracts>> = _layoutContract
    private val _menuLayoutData = MutableStateFlow<Result<List<Menu>>>(Result.Loading)
    override val menuLayoutData: StateFlow<Result<List<Menu>>> = _menuLayoutData

    init {

        // Initialization of Layout Data
        Layout.entries.map{
            // A fresh flow starting at Loading for each Layout value.
            _layoutData[it] = MutableStateFlow(Result.Loading)
        }

        // The !! holds because the loop above filled every Layout entry; this is the same flow
        // object, so buildLayout(LIVE_WATCH) and the reset methods change what observers of
        // liveLayoutContentDeliveryData see.
        liveLayoutContentDeliveryData = _layoutData[Layout.LIVE_WATCH]!!

    }

    override suspend fun saveContentDeliveryApiData(layout: Layout, cluster: Cluster, data: List<ContentData>){
        // Reuses the layout's inner map or starts an empty one; saving cluster A then cluster B
        // keeps both, while saving A twice keeps only the second list.
        val layoutData  = layoutContentDeliveryApiData[layout] ?: mutableMapOf()
        layoutData[cluster] = data
        layoutContentDeliveryApiData[layout] = layoutData
    }

    override suspend fun saveMenu(menu: List<Menu>){
        _menuLayoutData.update { Result.Success(menu) }
    }

    override suspend fun saveLayoutContract(layoutContract: LayoutContracts){
        _layoutContract.update { Result.Success(layoutContract) }
    }

    override suspend fun buildLayout(layout: Layout, layoutContracts: LayoutContracts ){
        val layoutData = layoutContentDeliveryApiData[layout]

        // No lists were ever saved for this layout, so it gets an error instead of content.
        if (layoutData == null)
            _layoutData[layout]?.update { Result.Error(ErrorEntity.LoadingLayoutData) }
        else{
            // Matches the config by layoutName; if the contract has no such config, !! throws and
            // no flow is updated.
            val layoutConfig = layoutContracts.layoutsConfig.firstOrNull { it.layoutName == layout.layoutName }!!
            // A new empty mutable map is passed on each call, so nothing from earlier builds is
            // carried into it.
            val layoutContentData = mapper.mapToLayoutComponentContentDataWithCluster(layoutConfig, mutableMapOf(), layoutData)
            _layoutData[layout]?.update { Result.Success(layoutContentData) }
        }

    }

    override fun setLoadingLayoutContractError() {
        // map is used only to run the update on each layout flow; its result is dropped.
        _layoutData.values.map{ it.update { Result.Error(ErrorEntity.LoadingLayoutContracts)} }
        _layoutContract.update { Result.Error( ErrorEntity.LoadingLayoutContracts ) }
        _menuLayoutData.update { Result.Error(ErrorEntity.LoadingLayoutContracts) }
    }

    override fun setLoadingLayoutContract() {
        // Returns every layout flow to Loading, but the saved per-cluster lists in
        // layoutContentDeliveryApiData are kept.
        _layoutData.values.map{ it.update { Result.Loading } }
        _layoutContract.update { Result.Loading }
        _menuLayoutData.update { Result.Loading }
    }

    override fun setOffset(key: Cluster, newOffset: Int) {
        clusterOffset[key] = newOffset
    }
}
