/*
 * Wraps the messages list of the ui object; a missing list parses as null, not as empty.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KratosFlowErrorUiResponse(
    @Json(name = "messages") val messages: List<KratosFlowErrorMessageResponse>? = null
)
