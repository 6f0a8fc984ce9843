/*
 * Decodes one opinion carousel author; all fields are nullable, so missing keys become null rather
 * than errors.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpinionCarouselAuthorResponse(
    @Json(name = "avatar")
    val avatar: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "id")
    val id: Long?,
)
