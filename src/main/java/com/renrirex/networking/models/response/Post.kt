/*
 * Parses a post for its id alone; Moshi skips every other JSON field by default.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Post(
    @Json(name = "id")
    val id: Long
)
