/*
 * Gson model for one container: identifiers, a title, two optional counts and a required settings
 * block.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so title or settings can still be null at runtime when the JSON
 * omits them.
 */
data class LiveQuestionsContainerResponse(
    @SerializedName("container_id") val containerId: String?,
    @SerializedName("content_container_uuid") val contentContainerUUID: String?,
    @SerializedName("actor_uuid") val actorUUID: String?,
    @SerializedName("title") val title: String,
    @SerializedName("total_visible_content") val totalVisibleContent: Int?,
    @SerializedName("total_remaining_moderation") val totalRemainingModeration: Int?,
    @SerializedName("settings") val settings: LiveQuestionsContainerSettingsResponse,
)
