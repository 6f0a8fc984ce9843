/*
 * Parses the loyalty login response, whose tokens and user sit under "data". Only message is
 * nullable. A missing accessToken, refreshToken, tokenType, expiresIn or user makes Moshi fail the
 * parse instead of giving nulls.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the loyalty login calls: the tokens and the user under "data".
 */
@JsonClass(generateAdapter = true)
data class GbnLoginResponseWrapper(
    @Json(name = "data") val data: GbnLoginResponseData,
)

@JsonClass(generateAdapter = true)
data class GbnLoginResponseData(
    @Json(name = "message") val message: String?,
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "tokenType") val tokenType: String,
    @Json(name = "expiresIn") val expiresIn: Long,
    @Json(name = "user") val user: GbnLoginUserResponse,
)
