/*
 * Moshi model for a user profile reply that wraps a status code, a timestamp and a required
 * RemoteUser.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PianoUserProfileResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "ts") val ts: Long,
    @Json(name = "user") val user: RemoteUser,
)
