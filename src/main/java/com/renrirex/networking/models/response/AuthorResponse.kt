/*
 * Moshi-parsed author record; all four fields are non-null, so a missing or null value fails
 * parsing.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "displayname")
    val name: String,
    @Json(name = "about_html")
    val aboutHtml: String,
    @Json(name = "photo")
    val photo: String
)
