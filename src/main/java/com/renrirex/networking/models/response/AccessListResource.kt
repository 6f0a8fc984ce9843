/*
 * Moshi model that holds only the resource identifier nested in an access entry.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessListResource(
    @Json(name = "rid") val rid: String?,
)
