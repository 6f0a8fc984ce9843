/*
 * Moshi model pairing a flow's id with its "ui" object of action and nodes.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityFlowResponseWrapper(
    @Json(name = "id") val id: String? = null,
    @Json(name = "ui") val ui: GbnIdentityFlowUiResponse? = null,
)
