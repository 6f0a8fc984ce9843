/*
 * One nullable flag, read by Gson from youbora_app_analytics_enabled; null when absent.
 */
package com.welmeren.common.data.models.api.models.youbora

import com.google.gson.annotations.SerializedName

class YouboraAppAnalytics(
    @SerializedName("youbora_app_analytics_enabled")
    var youboraAppAnalyticsEnabled: Boolean? = null
)
