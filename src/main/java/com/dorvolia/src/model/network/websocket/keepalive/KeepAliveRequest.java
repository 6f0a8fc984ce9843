package com.dorvolia.src.model.network.websocket.keepalive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The message that keeps the event feed socket open.
 */
public class KeepAliveRequest {
    @Expose
    @SerializedName("type")
    public String type;

    public KeepAliveRequest() {
        this.type = "keepalive";
    }
}
