/*
 * Contract for saved articles. getSavedArticles takes the saved entries as strings, and results
 * reach callers through StateFlows.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface GBNSavedRepository {
    val savedArticlesLayoutData: StateFlow<Result<List<LayoutComponentContentData>>>
    val layoutContract: StateFlow<Result<LayoutContracts>>

    suspend fun getSavedArticles(savedArticles: List<String>)
    suspend fun initGBNSaved()
    suspend fun loadMoreItems()
    /**
     * removeItem is the only call here that does not suspend and takes a Long id.
     */
    fun removeItem(id: Long)
}
