/*
 * Decodes name and id into nullable fields, the same shape as ArticlePrimarySectionResponse but a
 * distinct type.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleSectionsResponse(
    @Json(name = "name")
    val name: String?,

    @Json(name = "id")
    val id: Long?
)
