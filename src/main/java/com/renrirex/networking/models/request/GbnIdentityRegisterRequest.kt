/*
 * Email sign-up body: the profile, the password, the marketing and gamification consent flags, and
 * turnstileToken. Every field is non-null, so all seven are written to the JSON.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityRegisterRequest(
    @Json(name = "email")
    val email: String,
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "marketingAccepted")
    val marketingAccepted: Boolean,
    @Json(name = "initialGamificationConsent")
    val initialGamificationConsent: Boolean,
    @Json(name = "turnstileToken")
    val turnstileToken: String,
)
