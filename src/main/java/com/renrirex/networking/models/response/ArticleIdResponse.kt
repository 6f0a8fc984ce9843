/*
 * Decodes a response whose only field is a "context" object.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "context" is non-null, so decoding throws if it is missing.
 */
@JsonClass(generateAdapter = true)
data class ArticleIdResponse(
    @Json(name = "context")
    val context: Context
)
