/*
 * Models the user object in an identity register response, parsed by Moshi's generated adapter.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike the other fields, email is non-null with no default, so a missing or null email makes
 * parsing throw.
 */
@JsonClass(generateAdapter = true)
data class GbnIdentityRegisterUserResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "email") val email: String,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "pianoUid") val pianoUid: String? = null
)
