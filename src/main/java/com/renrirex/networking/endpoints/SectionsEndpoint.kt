/*
 * Section, onboarding, article-id and newsletter calls share one base URL, and every result comes
 * back wrapped in Response. Reads are GETs parsed into typed lists, and newsletter calls are POSTs
 * with JSON bodies.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.request.NewsletterPreferenceRequest
import com.renrirex.networking.models.request.NewsletterTagsRequest
import com.renrirex.networking.models.response.ArticleIdsResponse
import com.renrirex.networking.models.response.OnboardingSectionsResponse
import com.renrirex.networking.models.response.SectionsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface SectionsEndpoint {

    @GET("r/kappa/api/v2/reader/getSectionsApp")
    suspend fun getSections(): Response<List<SectionsResponse>>

    @GET("r/kappa/api/v2/reader/sections_test_ss")
    suspend fun getOnboardingSections(): Response<List<OnboardingSectionsResponse>>

    /**
     * Each map entry becomes one query parameter, and Retrofit URL-encodes both the keys and the
     * values.
     */
    @GET("r/content-delivery-api/api/v1/posts")
    suspend fun getArticleIdsWithPrimarySection(
        @QueryMap query: Map<String, String>,
    ): Response<ArticleIdsResponse>

    /**
     * The body stays an unparsed ResponseBody, so the caller must read and close it itself.
     */
    @POST("r/kappa/api/v2/reader/pw_get_newsletter_tags")
    suspend fun getNewsletterTags(
        @Body request: NewsletterTagsRequest,
    ): Response<ResponseBody>

    /**
     * Delete and set take the same NewsletterPreferenceRequest body and differ only in their path.
     */
    @POST("r/kappa/api/v2/reader/pw_delete_newsletter")
    suspend fun deleteNewsletter(
        @Body request: NewsletterPreferenceRequest,
    ): Response<Unit>

    @POST("r/kappa/api/v2/reader/STAGING_pushwoosh_setNewsletter")
    suspend fun setNewsletter(
        @Body request: NewsletterPreferenceRequest,
    ): Response<Unit>
}
