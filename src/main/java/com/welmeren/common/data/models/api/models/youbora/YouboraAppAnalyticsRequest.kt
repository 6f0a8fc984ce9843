package com.welmeren.common.data.models.api.models.youbora

import com.google.gson.annotations.SerializedName

/**
 * Asks for what app analytics should report for this device.
 */
class YouboraAppAnalyticsRequest(
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("region_code") var regionCode: String? = null,
    @SerializedName("language") var language: String? = null,
    @SerializedName("customer_name") var customerName: String? = null,
    @SerializedName("app_version") var appVersion: String? = null,
    @SerializedName("device_model") var deviceModel: String? = null,
    @SerializedName("player_class") var playerClass: String? = null,
    @SerializedName("is_preview") var isPreview: String? = null
)
