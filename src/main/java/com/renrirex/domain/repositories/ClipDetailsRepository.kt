/*
 * Contract for a clip's details, keyed by clip id. Both suspend calls return nothing, so the
 * layout list and the layout contract are read from StateFlows.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface ClipDetailsRepository {
    val clipDetailsLayout: StateFlow<Result<List<ArticleDetailsLayout>>>
    val layoutContract: StateFlow<Result<LayoutContracts>>

    suspend fun getClipDetails(clipId: Long)
    suspend fun loadMoreItems(clipId: Long)
}
