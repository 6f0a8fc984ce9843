/*
 * Moshi request body with one required refresh token, serialized as refresh_token.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnRefreshTokenRequest(
    @Json(name = "refresh_token")
    val refreshToken: String
)
