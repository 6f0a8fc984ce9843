/*
 * Moshi model for an identity's name; either part missing from the JSON stays null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityFlowIdentityNameResponse(
    @param:Json(name = "first") val first: String? = null,
    @param:Json(name = "last") val last: String? = null
)
