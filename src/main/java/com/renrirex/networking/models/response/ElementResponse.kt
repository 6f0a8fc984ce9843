/*
 * Holds one decoded JSON element whose fields cover several element kinds, such as source and
 * paging settings, headline links and text styling.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time; every property is nullable without a default, so
 * an absent or null key decodes to null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class ElementResponse(
        @Json(name = "type") val type: String?,
        @Json(name = "sourceType") val sourceType: String?,
        @Json(name = "items") val items: Int?,
        @Json(name = "sourceURL") val sourceURL: String?,
        @Json(name = "bodyPosition") val bodyPosition: String?,
        @Json(name = "widgetID") val widgetID: String?,
        @Json(name = "enableLoadMore") val enableLoadMore: Boolean?,
        @Json(name = "playerID") val playerID: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "headlineLink") val headlineLink: HeadlineLinkResponse?,
        @Json(name = "text") val text: String?,
        @Json(name = "size") val size: Int?,
        @Json(name = "isItalic") val isItalic: Boolean?,
        @Json(name = "action") val action: String?,
        @Json(name = "isPartOfInfiniteScroll") val isPartOfInfiniteScroll: Boolean?)
