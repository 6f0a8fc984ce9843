/*
 * Moshi request body with one required field, serialized as access_token.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnLoginRequest(
    @Json(name = "access_token")
    val accessToken: String
)
