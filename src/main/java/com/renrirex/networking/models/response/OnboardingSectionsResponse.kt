/*
 * Decodes one onboarding section from JSON, mapping snake_case keys to camelCase properties.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are nullable, so absent keys decode as null.
 */
@JsonClass(generateAdapter = true)
data class OnboardingSectionsResponse(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "url_header_image")
    val urlHeaderImage: String?,
    @Json(name = "simplestream_id")
    val simpleStreamId: String?,
)
