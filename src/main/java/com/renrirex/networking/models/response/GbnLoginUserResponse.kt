/*
 * Holds the user record that Moshi parses from a login response.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id and email are non-null, so parsing fails when either is missing; the other fields arrive
 * as null.
 */
@JsonClass(generateAdapter = true)
data class GbnLoginUserResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "email") val email: String,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "gbnUserId") val gbnUserId: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "permissions") val permissions: List<String>?
)
