/*
 * Moshi model for public identity metadata; a missing piano_uid decodes as null.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityFlowIdentityMetadataResponse(
    @param:Json(name = "piano_uid") val pianoUid: String? = null
)
