/*
 * Request body for updating a container, sending a new title along with a nested settings object.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

data class LiveQuestionsUpdateContainerRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("settings")
    val settings: LiveQuestionsUpdateContainerSettingsRequest
)
