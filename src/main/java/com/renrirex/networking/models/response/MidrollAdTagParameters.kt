/*
 * Parameters for a midroll ad tag, mapping snake_case JSON keys onto camelCase properties; only
 * url and gdprConsent may be absent or null, any other missing key makes Moshi throw.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MidrollAdTagParameters(
    @Json(name = "cust_params") val customParameters: String,
    @Json(name = "description_url") val descriptionUrl: String,
    @Json(name = "url") val url: String?,
    @Json(name = "vpmute") val vpmute: String,
    @Json(name = "vpa") val vpa: String,
    @Json(name = "gdpr") val gdpr: String,
    @Json(name = "gdpr_consent") val gdprConsent: String?,
)
