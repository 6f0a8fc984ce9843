/*
 * Request body that pairs a pending social-link flow's id with the account password; both are
 * required strings.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityLinkSocialAccountRequest(
    @Json(name = "linkFlowId")
    val linkFlowId: String,
    @Json(name = "password")
    val password: String,
)
