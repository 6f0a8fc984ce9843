/*
 * Posts an in-app purchase receipt with a session token header and an access token query
 * parameter, returning only the status.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.request.InAppPurchaseRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface InAppPurchaseEndpoint {

    @POST
    suspend fun sendReceipt(
        @Url url: String,
        @Header("X-Session-Token") sessionToken: String,
        @Query("access_token") accessToken: String,
        @Body request: InAppPurchaseRequest,
    ): Response<Unit>
}
