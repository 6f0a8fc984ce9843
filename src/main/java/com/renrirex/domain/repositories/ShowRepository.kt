/*
 * Contract for a show page. Presenters, layout items and the layout contract come from StateFlows,
 * and each suspend call returns nothing.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface ShowRepository {
    val presenters: StateFlow<Result<List<SectionDetails>>>
    val showLayout: StateFlow<Result<List<LayoutComponentContentData>>>
    val layoutContract: StateFlow<Result<LayoutContracts>>

    /**
     * syncShow needs both the show id and an episode id, while the paging calls take only the show
     * id.
     */
    suspend fun syncShow(showId: Long, episodeId: Long)

    suspend fun loadMoreItems(showId: Long)
    /**
     * Unlike loadMoreItems, this call also receives the clicked layout item.
     */
    suspend fun loadMoreItemsOnButtonClick(item: LayoutComponentContentData, showId: Long)
}
