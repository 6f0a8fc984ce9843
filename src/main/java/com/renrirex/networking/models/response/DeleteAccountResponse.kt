/*
 * Moshi model for the account deletion reply: a numeric code and a timestamp, both required for
 * parsing.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAccountResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "ts") val ts: Long,
)
