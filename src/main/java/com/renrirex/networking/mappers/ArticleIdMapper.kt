/*
 * Reduces an article-id response to the numeric post id nested under its context and post.
 */
package com.renrirex.networking.mappers

import com.renrirex.networking.models.response.ArticleIdResponse
import javax.inject.Inject

class ArticleIdMapper @Inject constructor() {
    fun map(response: ArticleIdResponse): Long {
        return response.context.post.id
    }
}
