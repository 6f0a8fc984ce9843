/*
 * Moshi envelope around the "data" object. A missing key leaves data null, so callers check it
 * before reading the token.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViafouraSessionResponseWrapper(
    @Json(name = "data") val data: ViafouraSessionResponseData? = null,
)
