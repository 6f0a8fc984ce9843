/*
 * Decodes a membership's id and name pair; either may be absent and then null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnActiveMembership(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?
)
