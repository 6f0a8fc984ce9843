package com.welmeren.common.data.models.api.models.youbora

import com.google.gson.annotations.SerializedName

/**
 * Asks for what video analytics should report for one stream.
 */
class YouboraAnalyticsRequest(
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("region_code") var regionCode: String? = null,
    @SerializedName("language") var language: String? = null,
    @SerializedName("channel_name") var channelName: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("content_type") var contentType: String? = null,
    @SerializedName("resolution") var resolution: String? = null,
    @SerializedName("customer_name") var customerName: String? = null,
    @SerializedName("app_version") var appVersion: String? = null,
    @SerializedName("device_model") var deviceModel: String? = null,
    @SerializedName("video_presentation_format") var videoPresentationFormat: String? = null,
    @SerializedName("is_preview") var isPreview: String? = null
)
