/*
 * Posts a Mimir webhook with a session token header and an access token query parameter, returning
 * only the status.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.request.MimirWebhookRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface WebhookEndpoint {

    @POST
    suspend fun sendMimirWebhook(
        @Url url: String,
        @Header("X-Session-Token") sessionToken: String,
        @Query("access_token") accessToken: String,
        @Body request: MimirWebhookRequest,
    ): Response<Unit>
}
