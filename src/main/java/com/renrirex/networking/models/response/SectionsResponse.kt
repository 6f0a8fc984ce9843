/*
 * Describes a section entry decoded from JSON by a Moshi-generated adapter.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so absent or null keys decode to null instead of failing, and
 * callers must handle each missing value.
 */
@JsonClass(generateAdapter = true)
data class SectionsResponse(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "parent_id")
    val parentId: Long?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "url_header_image")
    val urlHeaderImage: String?,
    @Json(name = "status")
    val status: Int?,
    @Json(name = "extras")
    val extras: Extras?
)
