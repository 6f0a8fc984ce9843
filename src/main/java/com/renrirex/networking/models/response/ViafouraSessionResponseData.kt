/*
 * Moshi model for session data. The token defaults to null when the key is absent.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViafouraSessionResponseData(
    @Json(name = "token") val token: String? = null,
)
