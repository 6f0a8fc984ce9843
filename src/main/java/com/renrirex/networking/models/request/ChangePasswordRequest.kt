/*
 * Password change request serialized by a Moshi-generated adapter under the JSON keys given in
 * @Json; forceUpdate is false unless set.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ChangePasswordRequest(
    @Json(name = "aid") val aid: String,
    @Json(name = "uid") val uid: String,
    @Json(name = "password") val password: String,
    @Json(name = "current_password") val currentPassword: String,
    @Json(name = "force_update") val forceUpdate: Boolean = false,
)
