/*
 * Moshi model for a login reply carrying a session token and a nested session object, each null
 * when absent.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityFlowLoginResponse(
    @param:Json(name = "session_token") val sessionToken: String? = null,
    @param:Json(name = "session") val session: GbnIdentityFlowSessionResponse? = null
)
