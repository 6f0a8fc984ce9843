/*
 * Decodes a JSON object's name and id into nullable fields, so an absent key leaves null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticlePrimarySectionResponse(
    @Json(name = "name")
    val name: String?,

    @Json(name = "id")
    val id: Long?
)
