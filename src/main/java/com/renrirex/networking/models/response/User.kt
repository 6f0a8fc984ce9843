/*
 * Moshi model for a user record read from snake_case JSON keys.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field except image1 is non-null, so a missing or null value fails decoding. Image1 is
 * Any?, so Moshi returns whatever JSON shape it finds.
 */
@JsonClass(generateAdapter = true)
data class User( 
    @Json(name = "create_date")
    val createDate: Int,
    @Json(name = "email")
    val email: String,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "image1")
    val image1: Any?,
    @Json(name = "last_name")
    val lastName: String,
    @Json(name = "personal_name")
    val personalName: String,
    @Json(name = "uid")
    val uid: String
)
