/*
 * Moshi model for the access list payload; the whole list may be absent and then reads as null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessListResponse(
    @Json(name = "data") val data: List<AccessListItem>?,
)
