/*
 * Moshi request body for an action on an entity plus its entity_id; all three fields are required.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyEventProcessRequest(
    @Json(name = "action") val action: String,
    @Json(name = "entity") val entity: String,
    @Json(name = "entity_id") val entityId: String
)
