/*
 * Wraps the custom field values under the custom_field_values key, and an empty list is written as
 * [].
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityCustomFieldsRequest(
    @Json(name = "custom_field_values")
    val customFieldValues: List<GbnIdentityCustomFieldValue>,
)
