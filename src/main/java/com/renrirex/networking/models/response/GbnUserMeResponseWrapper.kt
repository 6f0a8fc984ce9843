package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Forgiving wrapper: the user may arrive nested as `data.user` or directly as `user`,
 * optionally alongside `success` and `statusCode`.
 */
@JsonClass(generateAdapter = true)
data class GbnUserMeResponseWrapper(
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "statusCode") val statusCode: Int? = null,
    @Json(name = "data") val data: GbnUserMeResponseData? = null,
    @Json(name = "user") val user: GbnUserMe? = null
)
