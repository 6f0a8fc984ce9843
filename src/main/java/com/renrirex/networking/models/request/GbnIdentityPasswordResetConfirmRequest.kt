/*
 * Body that completes a password reset: the email, the new password and the reset token, as three
 * required JSON strings.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityPasswordResetConfirmRequest(
    @Json(name = "email")
    val email: String,
    @Json(name = "newPassword")
    val newPassword: String,
    @Json(name = "token")
    val token: String,
)
