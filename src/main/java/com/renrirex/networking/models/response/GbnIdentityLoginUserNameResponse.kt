/*
 * Holds the first and last parts of a login user's name; either may be absent.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityLoginUserNameResponse(
    @Json(name = "first") val first: String? = null,
    @Json(name = "last") val last: String? = null
)
