/*
 * Moshi model for one access entry: whether it is granted, its expiry timestamp and the resource
 * it covers.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessListItem(
    @Json(name = "granted") val granted: Boolean?,
    @Json(name = "expire_date") val expireDate: Long?,
    @Json(name = "resource") val resource: AccessListResource?,
)
