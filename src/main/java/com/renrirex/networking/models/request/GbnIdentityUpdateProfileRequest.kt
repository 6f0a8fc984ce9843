/*
 * Moshi request body for a profile update; each property is written under its snake_case @Json
 * key.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only currentPassword and customFieldValues are optional, and both default to null.
 */
@JsonClass(generateAdapter = true)
data class GbnIdentityUpdateProfileRequest(
    @Json(name = "current_password")
    val currentPassword: String? = null,
    @Json(name = "custom_field_values")
    val customFieldValues: List<GbnIdentityCustomFieldValue>? = null,
    @Json(name = "email")
    val email: String,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    @Json(name = "uid")
    val uid: String
)
