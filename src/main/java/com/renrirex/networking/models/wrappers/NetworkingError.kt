/*
 * Lists of error messages, grouped by field, that Moshi parses from an error body.
 */
package com.renrirex.networking.models.wrappers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing key gives an empty list, but an explicit JSON null gives null.
 */
@JsonClass(generateAdapter = true)
data class NetworkingError (
    @Json(name = "Email") val emailErrors: List<String>? = emptyList(),
    @Json(name = "general") val general: List<String>? = emptyList()
)
