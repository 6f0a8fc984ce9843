/*
 * Holds the user object nested in a login response, including the name parts.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Email alone has no default and is non-null, so the generated adapter rejects a user whose email
 * is missing or null.
 */
@JsonClass(generateAdapter = true)
data class GbnIdentityLoginUserResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "email") val email: String,
    @Json(name = "name") val name: GbnIdentityLoginUserNameResponse? = null,
    @Json(name = "pianoUid") val pianoUid: String? = null
)
