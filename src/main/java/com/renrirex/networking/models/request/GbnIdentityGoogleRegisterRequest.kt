package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The social-login body of GbnIdentityGoogleLoginRequest plus the new account's profile and
 * consents.
 */
@JsonClass(generateAdapter = true)
data class GbnIdentityGoogleRegisterRequest(
    @Json(name = "idToken")
    val idToken: String,
    @Json(name = "provider")
    val provider: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "marketingAccepted")
    val marketingAccepted: Boolean,
    @Json(name = "initialGamificationConsent")
    val initialGamificationConsent: Boolean,
)
