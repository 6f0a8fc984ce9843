/*
 * Fetches one author by id. The id fills the path, the API key goes as a query parameter, and the
 * caller checks the returned status.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.response.AuthorResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthorEndpoint {
    @GET("api/1.1/authors/{author_id}")
    suspend fun getAuthors(
        @Path("author_id") authorId: Long,
        @Query("api_key") apiKey: String = "YOUR_AUTHOR_API_KEY",
    ): Response<AuthorResponse>
}
