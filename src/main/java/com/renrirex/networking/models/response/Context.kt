/*
 * Moshi model whose "post" key is non-null, so a missing post fails parsing.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Context(
    @Json(name = "post")
    val post: Post
)
