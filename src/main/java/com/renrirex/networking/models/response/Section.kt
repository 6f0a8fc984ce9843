/*
 * Wraps an optional list of tiles read from the tiles key.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Section(
    @Json(name = "tiles")
    val tiles: List<Tile>?
)
