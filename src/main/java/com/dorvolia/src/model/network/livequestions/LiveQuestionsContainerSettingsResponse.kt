/*
 * Gson model for a container's settings: activation and expiry times, durations, two feature flags
 * and hosts.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

data class LiveQuestionsContainerSettingsResponse(
    @SerializedName("initial_activation_time") val initialActivationTime: Long?,
    @SerializedName("activation_time") val activationTime: Long?,
    @SerializedName("expiry_time") val expiryTime: Long?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("is_content_premoderation_enabled") val isContentPremoderationEnabled: Boolean?,
    @SerializedName("is_replying_enabled") val isReplyingEnabled: Boolean?,
    @SerializedName("hosts") val hosts: String?,
    @SerializedName("content_editing_duration") val contentEditingDuration: Int?,
)
