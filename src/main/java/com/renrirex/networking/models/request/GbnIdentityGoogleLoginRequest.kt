/*
 * Pairs a Google ID token with its provider name, and here the token's JSON key is idToken, not
 * id_token.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityGoogleLoginRequest(
    @Json(name = "idToken")
    val idToken: String,
    @Json(name = "provider")
    val provider: String,
)
