/*
 * Contract for the personal feed screen. getMyFeed and loadMoreItems return nothing, so layout
 * items and the layout contract come from StateFlows wrapped in Result.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface GBNMyFeedRepository {
    val myFeedLayoutData: StateFlow<Result<List<LayoutComponentContentData>>>
    val layoutContract: StateFlow<Result<LayoutContracts>>
    suspend fun loadMoreItems()
    suspend fun getMyFeed()
}
