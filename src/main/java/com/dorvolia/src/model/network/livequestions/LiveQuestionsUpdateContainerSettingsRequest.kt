/*
 * Partial settings update: every field is nullable, and Gson's default configuration leaves null
 * fields out of the JSON, so only the set values are sent.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

data class LiveQuestionsUpdateContainerSettingsRequest(
    @SerializedName("is_replying_enabled")
    val isReplyingEnabled: Boolean?,
    @SerializedName("is_content_premoderation_enabled")
    val isContentPremoderationEnabled: Boolean?,
    @SerializedName("duration")
    val duration: Int?
)
