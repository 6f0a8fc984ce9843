/*
 * Change-password body: the current and new passwords plus the account's uid, email and names. All
 * six are non-null strings, so each one is always written.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityPasswordRequest(
    @Json(name = "currentPassword")
    val currentPassword: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "newPassword")
    val newPassword: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "uid")
    val uid: String,
)
