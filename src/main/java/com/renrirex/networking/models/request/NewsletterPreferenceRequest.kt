/*
 * Pairs a user email with a newsletter string as a JSON request body.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required, non-null strings.
 */
@JsonClass(generateAdapter = true)
data class NewsletterPreferenceRequest(
    @Json(name = "userEmail") val userEmail: String,
    @Json(name = "newsletter") val newsletter: String
)
