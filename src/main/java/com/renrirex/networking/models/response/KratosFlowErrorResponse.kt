/*
 * Top level of a flow error body; only the ui object is read, other keys are skipped.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KratosFlowErrorResponse(
    @Json(name = "ui") val ui: KratosFlowErrorUiResponse? = null
)
