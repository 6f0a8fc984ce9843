/*
 * Moshi model for identity traits: an email string plus the nested first and last name object,
 * both nullable.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityFlowIdentityTraitsResponse(
    @param:Json(name = "email") val email: String? = null,
    @param:Json(name = "name") val name: GbnIdentityFlowIdentityNameResponse? = null
)
