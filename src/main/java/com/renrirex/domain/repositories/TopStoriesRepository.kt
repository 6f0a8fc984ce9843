/*
 * Contract for top stories. Home and section layout items are held in separate StateFlows, and
 * each holds a Result whose list may be null.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface TopStoriesRepository {
    val home: StateFlow<Result<List<LayoutComponentContentData>?>>
    val section: StateFlow<Result<List<LayoutComponentContentData>?>>

    /**
     * sync takes the section to load and a clearHome flag; loadMoreItems pages that same kind of
     * section.
     */
    suspend fun sync(section: ParametrizedCategory, clearHome: Boolean)

    suspend fun loadMoreItems(section: ParametrizedCategory)
}
