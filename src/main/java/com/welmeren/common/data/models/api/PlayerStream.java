package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;

/**
 * A stream the player can play, with what video analytics report for it.
 */
public class PlayerStream {

    @SerializedName("stream_url")
    private String streamUrl;

    @SerializedName("youbora_analytics")
    private YouboraAnalyticsResponse youboraAnalyticsResponse;

    public String getStreamUrl() {
        return streamUrl;
    }

    public YouboraAnalyticsResponse getYouboraAnalyticsResponse() {
        return youboraAnalyticsResponse;
    }
}
