/*
 * Maps the preferences response, nested as data.preferences with shows, topics and presenters.
 * Every level is nullable and defaults to null, so "{}" still parses. The three lists arrive as
 * strings, not JSON arrays.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's followed items, each kind a comma-separated list of ids.
 */
@JsonClass(generateAdapter = true)
data class GbnPreferencesResponseWrapper(
    @Json(name = "data") val data: Data? = null,
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "preferences") val preferences: Preferences? = null,
    )

    @JsonClass(generateAdapter = true)
    data class Preferences(
        @Json(name = "shows") val shows: String? = null,
        @Json(name = "topics") val topics: String? = null,
        @Json(name = "presenters") val presenters: String? = null,
    )
}
