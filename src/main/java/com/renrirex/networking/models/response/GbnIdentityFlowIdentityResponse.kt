/*
 * Moshi model of an identity that nests the traits and metadata_public objects; every field
 * defaults to null when absent.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityFlowIdentityResponse(
    @param:Json(name = "id") val id: String? = null,
    @param:Json(name = "traits") val traits: GbnIdentityFlowIdentityTraitsResponse? = null,
    @param:Json(name = "metadata_public") val metadataPublic: GbnIdentityFlowIdentityMetadataResponse? = null
)
