/*
 * Carries an error body's code, error and message strings; each defaults to null, so any subset of
 * keys decodes.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityApiErrorResponse(

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "error")
    val error: String? = null,

    @Json(name = "message")
    val message: String? = null
)
