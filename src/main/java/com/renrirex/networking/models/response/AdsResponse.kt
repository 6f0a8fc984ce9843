/*
 * Carries ad settings decoded from JSON, covering stream identifiers, ad tags and an optional auth
 * token.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so absent keys decode to null rather than failing; note the JSON key
 * oAuthToken maps to the property authToken.
 */
@JsonClass(generateAdapter = true)
data class AdsResponse(
    @Json(name = "type")
    val type: String?,
    @Json(name = "provider")
    val provider: String?,
    @Json(name = "liveStreamEventId")
    val liveStreamEventId: String?,
    @Json(name = "region")
    val region: String?,
    @Json(name = "projectNumber")
    val projectNumber: String?,
    @Json(name = "networkCode")
    val networkCode: String?,
    @Json(name = "customAssetKey")
    val customAssetKey: String?,
    @Json(name = "oAuthToken")
    val authToken: AuthToken?,
    @Json(name = "prerollAdTag")
    val prerollAdTag: String?,
    @Json(name = "midrollAdTag")
    val midrollAdTag: String?,
    @Json(name = "midrollAdTagParameters")
    val midrollAdTagParameters: MidrollAdTagParameters?
)
