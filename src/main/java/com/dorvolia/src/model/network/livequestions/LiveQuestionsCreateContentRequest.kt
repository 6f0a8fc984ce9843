/*
 * Body for posting new content: required text plus a metadata object that may be null.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

data class LiveQuestionsCreateContentRequest(
    @SerializedName("content")
    val content: String,
    @SerializedName("metadata")
    val metadata: LiveQuestionsContentMetadataRequest?
)
