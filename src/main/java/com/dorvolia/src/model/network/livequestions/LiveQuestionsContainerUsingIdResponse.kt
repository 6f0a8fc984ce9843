/*
 * Response that pairs one container with a list of its contents and a more_available flag.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

data class LiveQuestionsContainerUsingIdResponse(
    @SerializedName("content_container_uuid") val contentContainerUUID: String,
    @SerializedName("container") val container: LiveQuestionsContainerResponse,
    @SerializedName("contents") val contents: List<LiveQuestionsContentResponse>,
    @SerializedName("more_available") val moreAvailable: Boolean,
)
