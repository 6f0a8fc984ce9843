/*
 * Moshi model of node attributes; value is typed Any?, so it decodes as a String, Double, Boolean,
 * List, Map or null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityFlowNodeAttributesResponse(
    @param:Json(name = "name") val name: String? = null,
    @param:Json(name = "type") val type: String? = null,
    @param:Json(name = "value") val value: Any? = null
)
