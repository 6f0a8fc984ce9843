/*
 * Fetches the news feed from one fixed path under the base URL, with no parameters.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.response.NewsFeedResponse
import retrofit2.Response
import retrofit2.http.GET

interface NewsFeedEndpoint {

    @GET("customfeeds/js/feed/selrivik")
    suspend fun getNewsFeed(): Response<NewsFeedResponse>
}
