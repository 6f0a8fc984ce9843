/*
 * Moshi-parsed child entry; all fields are nullable, so absent keys simply decode as null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildrenResponse(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "type")
    val type: String?
)
