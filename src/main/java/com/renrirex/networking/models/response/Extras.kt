/*
 * Holds optional featured text and a featured image string read from snake_case JSON keys.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Extras(
    @Json(name = "featured_text") val featuredText: String?,
    @Json(name = "featured_image1") val featuredImage1: String?
)
