package com.welmeren.common.data.models.api.models.youbora;

public class YouboraAppAnalyticsRequest {
}
