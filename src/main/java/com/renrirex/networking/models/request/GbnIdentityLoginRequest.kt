/*
 * Body of the identity login call: username and password as required JSON strings.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityLoginRequest(
    @Json(name = "username")
    val username: String,
    @Json(name = "password")
    val password: String,
)
