/*
 * Declares Retrofit GET calls that fetch article details and resolve a page path to an article ID,
 * relative to the client's base URL.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.response.ArticleDetailsResponse
import com.renrirex.networking.models.response.ArticleIdResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ArticleDetailsEndpoint {
    @GET("r/kappa/api/v2/reader/getpost")
    suspend fun getArticleDetails(
        @Query("articleID") sectionId: Long,
    ): Response<ArticleDetailsResponse>

    /**
     * Sends the same articleID query as getArticleDetails and decodes into the same response type.
     */
    @GET("r/kappa/api/v2/reader/getpostpoll")
    suspend fun getAlternativeArticleDetails(
        @Query("articleID") sectionId: Long,
    ): Response<ArticleDetailsResponse>

    @GET("core/v1/sites/25354495/routes/resolve")
    suspend fun getArticleId(
        @Query("path") path: String,
    ): Response<ArticleIdResponse>
}
