/*
 * Body that holds only the email a password reset is asked for.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityPasswordResetRequest(
    @Json(name = "email")
    val email: String,
)
