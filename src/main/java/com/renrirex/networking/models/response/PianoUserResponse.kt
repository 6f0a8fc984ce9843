/*
 * Decodes the user profile nested in PianoUserDataResponse, renaming snake_case keys such as
 * first_name and custom_fields to camelCase properties.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so absent keys decode as null; custom_fields is decoded element by
 * element as CustomFieldsResponse entries.
 */
@JsonClass(generateAdapter = true)
data class PianoUserResponse(
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "last_name")
    val lastName: String?,
    @Json(name = "personal_name")
    val personalName: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "uid")
    val uid: String?,
    @Json(name = "image1")
    val image1: String?,
    @Json(name = "create_date")
    val createDate: Int?,
    @Json(name = "reset_password_email_sent")
    val resetPasswordEmailSent: Boolean?,
    @Json(name = "custom_fields")
    val customFields: List<CustomFieldsResponse>?
)
