/*
 * Holds the inner payload of an identity register response: session and piano tokens, a nested
 * user and link-flow fields, each nullable with a null default so absent JSON keys stay null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key email fills linkingEmail, not a property named email.
 */
@JsonClass(generateAdapter = true)
data class GbnIdentityRegisterResponseData(
    @Json(name = "sessionToken") val sessionToken: String? = null,
    @Json(name = "pianoAccessToken") val pianoAccessToken: String? = null,
    @Json(name = "pianoRefreshToken") val pianoRefreshToken: String? = null,
    @Json(name = "sessionTokenExpiresAt") val sessionTokenExpiresAt: String? = null,
    @Json(name = "pianoUid") val pianoUid: String? = null,
    @Json(name = "user") val user: GbnIdentityRegisterUserResponse? = null,
    @Json(name = "linkFlowId") val linkFlowId: String? = null,
    @Json(name = "email") val linkingEmail: String? = null,
    @Json(name = "availableMethods") val availableMethods: List<String>? = null,
)
