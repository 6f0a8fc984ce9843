/*
 * Moshi model for one element of the UI "nodes" list: group, attributes and meta.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys decode to null.
 */
@JsonClass(generateAdapter = true)
data class GbnIdentityFlowNodeResponse(
    @Json(name = "group") val group: String? = null,
    @Json(name = "attributes") val attributes: GbnIdentityFlowNodeAttributesResponse? = null,
    @Json(name = "meta") val meta: GbnIdentityFlowNodeMetaResponse? = null,
)
