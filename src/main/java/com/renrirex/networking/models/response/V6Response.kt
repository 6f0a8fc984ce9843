/*
 * Moshi model for a V6Response, holding its required list of sections.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class V6Response(
    @Json(name = "sections")
    val sections: List<Section>,
)
