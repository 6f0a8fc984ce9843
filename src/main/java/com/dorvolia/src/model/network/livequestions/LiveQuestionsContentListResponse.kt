/*
 * Page of contents plus a more_available flag, all non-null in declaration.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

data class LiveQuestionsContentListResponse(
    @SerializedName("more_available") val moreAvailable: Boolean,
    @SerializedName("contents") val contents: List<LiveQuestionsContentResponse>,
)
