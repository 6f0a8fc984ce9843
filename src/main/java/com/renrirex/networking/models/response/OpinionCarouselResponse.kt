/*
 * Decodes an opinion carousel, reading each author object through OpinionCarouselAuthorResponse's
 * own generated adapter.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id is required; a missing id fails decoding.
 */
@JsonClass(generateAdapter = true)
data class OpinionCarouselResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "headline")
    val headline: String?,
    @Json(name = "authors")
    val authors: List<OpinionCarouselAuthorResponse>?,
)
