/*
 * Reads access_token as non-null, so Moshi's generated adapter throws when that key is missing or
 * null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthToken(
    @Json(name = "access_token")
    val accessToken: String
)
