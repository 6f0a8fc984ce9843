/*
 * Moshi model for a login reply carrying session and token values, user data, and link-flow
 * fields; every field is nullable with a null default, so absent keys become null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "email" is read into the property linkingEmail.
 */
@JsonClass(generateAdapter = true)
data class GbnIdentityLoginResponseData(
    @Json(name = "sessionToken") val sessionToken: String? = null,
    @Json(name = "pianoAccessToken") val pianoAccessToken: String? = null,
    @Json(name = "pianoRefreshToken") val pianoRefreshToken: String? = null,
    @Json(name = "sessionTokenExpiresAt") val sessionTokenExpiresAt: String? = null,
    @Json(name = "pianoUid") val pianoUid: String? = null,
    @Json(name = "user") val user: GbnIdentityLoginUserResponse? = null,
    @Json(name = "linkFlowId") val linkFlowId: String? = null,
    @Json(name = "email") val linkingEmail: String? = null,
    @Json(name = "availableMethods") val availableMethods: List<String>? = null,
)
