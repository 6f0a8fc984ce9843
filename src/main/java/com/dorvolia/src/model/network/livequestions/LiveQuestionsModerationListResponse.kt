/*
 * Gson model for a moderation list response: the container, its contents, and the server's flag
 * for whether more contents are available.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

data class LiveQuestionsModerationListResponse(
    @SerializedName("container")
    val container: LiveQuestionsContainerResponse,
    @SerializedName("contents")
    val contents: List<LiveQuestionsContentResponse>,
    @SerializedName("more_available")
    val moreAvailable: Boolean
)
