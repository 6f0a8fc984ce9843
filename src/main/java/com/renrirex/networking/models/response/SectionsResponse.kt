package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are nullable, so a missing key or JSON null becomes null rather than failing.
 */
@JsonClass(generateAdapter = true)
data class SectionsResponse(
    @Json("id")
    val id: Long?,
    @Json("parent_id")
    val parentId: Long?,
    @Json("title")
    val title: String?,
    @Json("url_header_image")
    val urlHeaderImage: String?,
    @Json("status")
    val status: Int?,
    @Json("extras")
    val extras: Extras?
)
