/*
 * Describes one submission to an identity flow as a JSON body whose method string is the only
 * required field.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field but method defaults to null, so a caller sets only the fields its request uses, and
 * Moshi's default writer omits the rest.
 */
@JsonClass(generateAdapter = true)
data class GbnIdentityFlowSubmitRequest(
    @Json(name = "method") val method: String,
    @Json(name = "identifier") val identifier: String? = null,
    @Json(name = "password") val password: String? = null,
    @Json(name = "passkey_login") val passkeyLogin: String? = null,
    @Json(name = "passkey_settings_register") val passkeySettingsRegister: String? = null,
    @Json(name = "passkey_remove") val passkeyRemove: String? = null,
    @Json(name = "provider") val provider: String? = null,
    @Json(name = "id_token") val idToken: String? = null,
)
