/*
 * Parses the token-refresh response. The new access and refresh tokens, their type and expiresIn
 * sit under "data", and all are non-null, so any missing field fails the parse.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnRefreshTokenResponseWrapper(
    @Json(name = "data") val data: GbnRefreshTokenResponseData,
)

@JsonClass(generateAdapter = true)
data class GbnRefreshTokenResponseData(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "tokenType") val tokenType: String,
    @Json(name = "expiresIn") val expiresIn: Long,
)
