/*
 * Moshi model for label context; added_at stays an unparsed string, and both fields default to
 * null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityFlowNodeLabelContextResponse(
    @param:Json(name = "display_name") val displayName: String? = null,
    @param:Json(name = "added_at") val addedAt: String? = null
)
