/*
 * Body for editing content, with the same shape as the create request: required text and nullable
 * metadata.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

data class LiveQuestionsEditContentRequest(
    @SerializedName("content")
    val content: String,
    @SerializedName("metadata")
    val metadata: LiveQuestionsContentMetadataRequest?
)
