/*
 * Wraps the "Streams" object of a streaming response; getStreams returns null when that key is
 * absent.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.streaming.Streams;

public class StreamsResponse {

    @SerializedName("Streams")
    private Streams streams;

    public Streams getStreams() {
        return streams;
    }

}
