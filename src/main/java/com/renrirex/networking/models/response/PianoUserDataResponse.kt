/*
 * Decodes a response envelope whose nested user object is read by PianoUserResponse's adapter;
 * every field may be null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PianoUserDataResponse(
    @Json(name = "code")
    val code: Int?,
    @Json(name = "ts")
    val ts: Int?,
    @Json(name = "user")
    val user: PianoUserResponse?,
)
