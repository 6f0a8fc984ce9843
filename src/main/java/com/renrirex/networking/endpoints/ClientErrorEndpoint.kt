/*
 * Posts a client error report with a session token header and an access token query parameter,
 * returning only the status.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.request.ClientErrorRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ClientErrorEndpoint {

    @POST
    suspend fun reportClientError(
        @Url url: String,
        @Header("X-Session-Token") sessionToken: String,
        @Query("access_token") accessToken: String,
        @Body request: ClientErrorRequest,
    ): Response<Unit>
}
