package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * A tile's own stream: the address a radio station plays from.
 */
public class Stream {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
