/*
 * Contract for search. search takes a phrase and an optional category name, and loadMoreItems
 * pages further. Results and the layout contract arrive through StateFlows.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface SearchRepository {
    val searchResult: StateFlow<Result<List<LayoutComponentContentData>>>
    val layoutContract: StateFlow<Result<LayoutContracts>>

    suspend fun loadMoreItems()
    suspend fun search(phrase: String, categoryName: String?)
    /**
     * clearData does not suspend, so it can reset results from code outside a coroutine.
     */
    fun clearData()
}
