/*
 * Returned after content is created, carrying the new content's UUID string.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

data class LiveQuestionsCreateContentResponse(
    @SerializedName("content_uuid")
    val contentUUID: String,
)
