/*
 * Holds one flow error message; each field defaults to null, so absent keys still parse.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KratosFlowErrorMessageResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "type") val type: String? = null
)
