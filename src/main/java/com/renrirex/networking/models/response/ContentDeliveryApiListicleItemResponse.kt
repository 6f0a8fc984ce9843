/*
 * One listicle entry, whose headline and publication time are both kept as raw strings that
 * default to null when absent.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDeliveryApiListicleItemResponse(
    @Json(name = "headline")
    val headline: String? = null,
    @Json(name = "published_at")
    val publishedAt: String? = null
)
