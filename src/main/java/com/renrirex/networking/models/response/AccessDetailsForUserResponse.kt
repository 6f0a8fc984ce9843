/*
 * Wraps an access lookup reply: a code, a ts value and the access, null when absent.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessDetailsForUserResponse(
    @Json(name = "code")
    val code: Int,
    @Json(name = "ts")
    val ts: Int,
    @Json(name = "access")
    val access: Access?
)
