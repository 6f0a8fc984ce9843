/*
 * Moshi model that reads a show's image string from the required "image" key.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShowDetails(
    @Json(name = "image")
    val image: String,
)
