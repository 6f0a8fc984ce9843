/*
 * Declares a cache that holds the menu, the layout contract and the delivered layout content, each
 * as a StateFlow of Result, plus an offset per cluster. Setters mark the contract as loading or
 * failed, and suspending saves publish new data.
 */
package com.renrirex.data.cachesservices

import com.renrirex.domain.models.Cluster
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.Layout
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.Menu
import com.renrirex.domain.models.wrappers.Result

import kotlinx.coroutines.flow.StateFlow

interface LayoutContractsCacheService {
    val menuLayoutData: StateFlow<Result<List<Menu>>>
    val liveLayoutContentDeliveryData: StateFlow<Result<List<LayoutComponentContentData>>>
    val layoutContract: StateFlow<Result<LayoutContracts>>
    /**
     * Read-only view; values change only through setOffset.
     */
    val clusterOffset: Map<Cluster, Int>

    fun setLoadingLayoutContract()
    fun setLoadingLayoutContractError()
    fun setOffset(key: Cluster, newOffset: Int)

    /**
     * Stores delivered content for one cluster of a layout; it suspends, unlike the loading, error
     * and offset setters.
     */
    suspend fun saveContentDeliveryApiData(
        layout: Layout,
        cluster: Cluster,
        data: List<ContentData>,
    )

    suspend fun buildLayout(
        layout: Layout,
        layoutContracts: LayoutContracts,
    )

    suspend fun saveMenu(menu: List<Menu>)
    suspend fun saveLayoutContract(layoutContract: LayoutContracts)
}
