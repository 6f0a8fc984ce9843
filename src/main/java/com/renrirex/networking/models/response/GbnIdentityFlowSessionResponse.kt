/*
 * Moshi model for a session object; expires_at stays a raw string, not a parsed time.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityFlowSessionResponse(
    @Json(name = "expires_at") val expiresAt: String? = null,
    @Json(name = "identity") val identity: GbnIdentityFlowIdentityResponse? = null,
)
