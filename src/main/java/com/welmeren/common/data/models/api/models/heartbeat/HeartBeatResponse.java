package com.welmeren.common.data.models.api.models.heartbeat;

import com.google.gson.annotations.SerializedName;

/**
 * The playback session the concurrency service opened.
 */
public class HeartBeatResponse {

    @SerializedName("session_id")
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
