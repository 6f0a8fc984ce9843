/*
 * Describes an article author decoded from JSON, with avatar, name and id.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are nullable, so missing keys yield null.
 */
@JsonClass(generateAdapter = true)
data class ArticleAuthorResponse(
    @Json(name = "avatar")
    val avatar: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "author_id")
    val authorId: Long?,
    @Json(name = "for_presenter")
    val forPresenter: String?,
    @Json(name = "for_presenter_id")
    val forPresenterId: Long?
)
