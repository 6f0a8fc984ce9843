/*
 * Settings nested inside a container creation request, serialized as its "settings" object.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so each option may be left unset; both times are Long, duration is Int,
 * and hosts is one string rather than a list.
 */
data class LiveQuestionsCreateContainerSettingsRequest(
    @SerializedName("initial_activation_time")
    val initialActivationTime: Long?,
    @SerializedName("activation_time")
    val activationTime: Long?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("is_content_premoderation_enabled")
    val isContentPremoderationEnabled: Boolean?,
    @SerializedName("is_replying_enabled")
    val isReplyingEnabled: Boolean?,
    @SerializedName("hosts")
    val hosts: String?
)
