/*
 * Contract for fetching one author by id, wrapped in Result.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.Author
import com.renrirex.domain.models.wrappers.Result

interface AuthorService {
    suspend fun getAuthor(authorId: Long): Result<Author>
}
