/*
 * Carries a client error report as a JSON body of four strings, with app set to "android" unless a
 * caller overrides it.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientErrorRequest(
    @Json(name = "app")
    val app: String = "android",
    @Json(name = "release")
    val release: String,
    @Json(name = "stack")
    val stack: String,
    @Json(name = "message")
    val message: String,
)
