package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the player reports heart beats for a stream, where, and how often (in seconds).
 * A new instance is off.
 */
public class HeartBeatSettings {

    @SerializedName("enabled")
    private boolean heartBeatEnabled;
    @SerializedName("interval")
    private int heartBeatInterval;
    @SerializedName("url")
    private String hearBeatUrl;

    public boolean getHeartBeatEnabled() {
        return heartBeatEnabled;
    }

    public int getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public String getHearBeatUrl() {
        return hearBeatUrl;
    }
}
