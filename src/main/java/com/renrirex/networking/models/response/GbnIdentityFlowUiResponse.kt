/*
 * Moshi model for the flow's "ui" object: an action string and the list of nodes.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityFlowUiResponse(
    @Json(name = "action") val action: String? = null,
    @Json(name = "nodes") val nodes: List<GbnIdentityFlowNodeResponse>? = null,
)
