/*
 * Sends a string-to-string preferences map nested as an object under the key preferences.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPreferencesRequest(
    @Json(name = "preferences") val preferences: Map<String, String>
)
