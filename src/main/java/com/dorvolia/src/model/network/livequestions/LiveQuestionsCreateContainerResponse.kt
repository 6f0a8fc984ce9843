/*
 * Holds the single value returned when a container is created, its UUID string.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

data class LiveQuestionsCreateContainerResponse(
    @SerializedName("content_container_uuid")
    val contentContainerUUID: String,
)
