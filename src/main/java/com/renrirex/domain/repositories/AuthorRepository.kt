/*
 * Contract for an author page. syncAuthor and loadMoreItems both take the author id and return
 * nothing, so callers observe the author, its layout items and the layout contract through
 * StateFlows.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.Author
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface AuthorRepository {
    val author: StateFlow<Result<Author>>
    val authorLayout: StateFlow<Result<List<LayoutComponentContentData>>>
    val layoutContract: StateFlow<Result<LayoutContracts>>

    suspend fun syncAuthor(authorId: Long)
    suspend fun loadMoreItems(authorId: Long)
}
