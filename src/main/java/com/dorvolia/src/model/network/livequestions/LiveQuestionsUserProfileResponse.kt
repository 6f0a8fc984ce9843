/*
 * User profile counters; a field absent from the JSON is read as null.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

data class LiveQuestionsUserProfileResponse(
    @SerializedName("content_created")
    val contentCreated: Int?,
    @SerializedName("likes_received")
    val likesReceived: Int?
)
