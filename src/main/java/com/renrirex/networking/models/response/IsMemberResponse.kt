/*
 * Reads the snake_case is_member flag; when it is absent the value stays null, distinct from
 * false.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsMemberResponse(
    @Json(name = "is_member") val isMember: Boolean? = null
)
