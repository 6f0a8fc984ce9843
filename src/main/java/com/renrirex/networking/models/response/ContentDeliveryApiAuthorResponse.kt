/*
 * Moshi-parsed author entry; every field accepts null, and an absent title or avatar defaults to
 * null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDeliveryApiAuthorResponse(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "name")
    val name: String?,
    @Json(name = "avatar")
    val avatar: String? = null
)
