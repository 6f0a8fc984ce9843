/*
 * Moshi model for a node label: its text plus an optional nested context object, both null when
 * missing.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityFlowNodeLabelResponse(
    @param:Json(name = "text") val text: String? = null,
    @param:Json(name = "context") val context: GbnIdentityFlowNodeLabelContextResponse? = null
)
