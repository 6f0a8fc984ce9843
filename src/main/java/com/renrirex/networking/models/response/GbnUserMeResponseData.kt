package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Envelope holding the user payload under `user`.
 */
@JsonClass(generateAdapter = true)
data class GbnUserMeResponseData(
    @Json(name = "user") val user: GbnUserMe
)
