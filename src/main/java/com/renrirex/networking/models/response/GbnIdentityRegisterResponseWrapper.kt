/*
 * Models the outer identity register response, which Moshi fills from either shape: fields nested
 * under data, or the same token, uid and user keys at top level, plus an optional message.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so a value may sit in either place or in neither.
 */
@JsonClass(generateAdapter = true)
data class GbnIdentityRegisterResponseWrapper(
    @Json(name = "data") val data: GbnIdentityRegisterResponseData? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "sessionToken") val sessionToken: String? = null,
    @Json(name = "pianoAccessToken") val pianoAccessToken: String? = null,
    @Json(name = "pianoRefreshToken") val pianoRefreshToken: String? = null,
    @Json(name = "sessionTokenExpiresAt") val sessionTokenExpiresAt: String? = null,
    @Json(name = "pianoUid") val pianoUid: String? = null,
    @Json(name = "user") val user: GbnIdentityRegisterUserResponse? = null
)
