/*
 * Request body with optional origin title, URL, image, summary and a host section UUID.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

/**
 * By default Gson leaves null fields out of the JSON it writes.
 */
data class LiveQuestionsContentMetadataRequest(
    @SerializedName("origin_title") val originTitle: String?,
    @SerializedName("origin_url") val originUrl: String?,
    @SerializedName("origin_image_url") val originImageUrl: String?,
    @SerializedName("origin_summary") val originSummary: String?,
    @SerializedName("author_host_section_uuid") val authorHostSectionUUID: String?,
)
