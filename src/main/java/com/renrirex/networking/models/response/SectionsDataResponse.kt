/*
 * Holds one section's decoded content: its id and name plus three lists of items.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * main_module and more_news decode as SectionResponse while latest_clips decodes as
 * SectionLatestClipsResponse, so badge typing differs per list.
 */
@JsonClass(generateAdapter = true)
data class SectionsDataResponse(
    @field:Json(name = "id")
    val id: Long,
    @field:Json(name = "name")
    val name: String,
    @Json(name = "main_module")
    val mainModule: List<SectionResponse>,
    @Json(name = "latest_clips")
    val latestClips: List<SectionLatestClipsResponse>,
    @Json(name = "more_news")
    val moreNews: List<SectionResponse>,
)
