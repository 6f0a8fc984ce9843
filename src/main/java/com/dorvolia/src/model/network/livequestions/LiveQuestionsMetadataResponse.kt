/*
 * Metadata read back for a piece of content; all seven fields are nullable strings, so a key
 * missing from the JSON leaves that value null.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

/**
 * Besides the author host section UUID, it holds origin title, summary, URL, image URL with alt
 * text, and IP address.
 */
data class LiveQuestionsMetadataResponse(
    @SerializedName("author_host_section_uuid")
    val authorHostSectionUUID: String?,
    @SerializedName("origin_title")
    val originTitle: String?,
    @SerializedName("origin_summary")
    val originSummary: String?,
    @SerializedName("origin_url")
    val originUrl: String?,
    @SerializedName("origin_image_url")
    val originImageUrl: String?,
    @SerializedName("origin_image_alt")
    val originImageAlt: String?,
    @SerializedName("origin_ip_address")
    val originIpAddress: String?
)
