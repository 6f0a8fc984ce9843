/*
 * Contract for a presenter page keyed by presenter id. The suspend calls return nothing, so
 * details, layout items and the layout contract come from StateFlows.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface PresenterRepository {
    val presenter: StateFlow<Result<SectionDetails>>
    val presenterLayout: StateFlow<Result<List<LayoutComponentContentData>>>
    val layoutContract: StateFlow<Result<LayoutContracts>>

    suspend fun syncPresenter(presenterId: Long)
    suspend fun loadMoreItems(presenterId: Long)
    /**
     * Unlike loadMoreItems, this call also receives the clicked layout item.
     */
    suspend fun loadMoreItemsOnButtonClick(item: LayoutComponentContentData, presenterId: Long)
}
