/*
 * Holds one optional "multiline" flag; it has no @JsonClass annotation, so no generated adapter is
 * requested.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json

data class CustomFieldAttributeResponse(
    @Json(name = "multiline")
    val multiline: Boolean?
)
