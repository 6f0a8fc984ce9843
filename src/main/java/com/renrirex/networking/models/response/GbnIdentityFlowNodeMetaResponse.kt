/*
 * Moshi model for a node's "meta" JSON object, carrying only its optional label.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityFlowNodeMetaResponse(
    @Json(name = "label") val label: GbnIdentityFlowNodeLabelResponse? = null,
)
