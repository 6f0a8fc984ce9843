/*
 * Maps one news feed item's JSON keys onto Kotlin properties through a Moshi-generated adapter.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, so a missing or null key makes decoding throw.
 */
@JsonClass(generateAdapter = true)
data class NewsFeedResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "title")
    val title: String,
    @Json(name = "published_url")
    val publishedUrl: String,
    @Json(name = "frontCropURL")
    val frontCropURL: String,
    @Json(name = "created_by_name")
    val createdByName: String,
    @Json(name = "created")
    val created: String,
)
