/*
 * Moshi model of a remote user's names, email, uid and creation timestamp; every field is
 * non-null, so a missing or null value makes parsing fail.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RemoteUser(
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "personal_name") val personalName: String,
    @Json(name = "email") val email: String,
    @Json(name = "uid") val uid: String,
    @Json(name = "create_date") val createDate: Long,
)
