package com.dorvolia.src.model.network.websocket.unsuscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An "unsubscribe" message of the event feed socket: the subscription it ends.
 */
public class UnsuscribeRequest {
    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("subscription_id")
    public String subscriptionId;

    public UnsuscribeRequest(String subscriptionId) {
        this.type = "unsubscribe";
        this.subscriptionId = subscriptionId;
    }
}
