/*
 * Request body that creates a container, pairing its id and title with a nested settings object.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

data class LiveQuestionsCreateContainerRequest(
    @SerializedName("container_id")
    val containerId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("settings")
    val settings: LiveQuestionsCreateContainerSettingsRequest
)
