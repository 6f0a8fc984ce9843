/*
 * One tier as the API sends it: a required numeric tierId and an optional label.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnTier(
    @Json(name = "tierId") val tierId: Long,
    @Json(name = "label") val label: String?,
)
