/*
 * Contract for the GBN Plus screen. getGBNPlusData and loadMoreItems return nothing, so layout
 * items and the layout contract are read from two StateFlows.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface GBNPlusRepository {
    val gbnPlusLayoutData: StateFlow<Result<List<LayoutComponentContentData>>>
    val layoutContract: StateFlow<Result<LayoutContracts>>

    suspend fun getGBNPlusData()
    suspend fun loadMoreItems()
}
