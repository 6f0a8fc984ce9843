/*
 * Holds the body of an identity login response, with the session and access tokens, their expiry
 * and the user beside an optional data block and message; every field is nullable.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityLoginResponseWrapper(
    @Json(name = "data") val data: GbnIdentityLoginResponseData? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "sessionToken") val sessionToken: String? = null,
    @Json(name = "pianoAccessToken") val pianoAccessToken: String? = null,
    @Json(name = "pianoRefreshToken") val pianoRefreshToken: String? = null,
    @Json(name = "sessionTokenExpiresAt") val sessionTokenExpiresAt: String? = null,
    @Json(name = "pianoUid") val pianoUid: String? = null,
    @Json(name = "user") val user: GbnIdentityLoginUserResponse? = null
)
