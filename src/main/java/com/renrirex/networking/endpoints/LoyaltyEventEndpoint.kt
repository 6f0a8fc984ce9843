/*
 * Posts a loyalty event to a fixed path under the base URL, and the caller's Authorization value
 * is sent verbatim.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.request.LoyaltyEventProcessRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface LoyaltyEventEndpoint {

    @POST("api/v1/event/process")
    suspend fun processEvent(
        @Header("Authorization") authorization: String,
        @Body body: LoyaltyEventProcessRequest,
    ): Response<Unit>
}
