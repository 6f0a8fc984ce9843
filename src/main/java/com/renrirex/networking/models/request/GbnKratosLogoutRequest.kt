/*
 * Moshi logout request body whose only field serializes as session_token.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnKratosLogoutRequest(
    @Json(name = "session_token")
    val sessionToken: String
)
