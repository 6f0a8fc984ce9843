/*
 * Moshi model for a tile whose id and image are both optional, so either may decode as null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tile(
    @Json(name = "id")
    val id: String?,
    @Json(name = "image")
    val image: String?,
)
