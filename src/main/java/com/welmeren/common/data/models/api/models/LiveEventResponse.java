package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * The details of one live event.
 */
public class LiveEventResponse {

    @SerializedName("event")
    private Tile event;

    public Tile getEvent() {
        return event;
    }
}
