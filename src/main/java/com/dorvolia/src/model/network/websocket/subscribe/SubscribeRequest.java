package com.dorvolia.src.model.network.websocket.subscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A "subscribe" message of the event feed socket: the subscription's id and its filter.
 */
public class SubscribeRequest {
    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("subscription_id")
    public String subscriptionId;

    @Expose
    @SerializedName("filter")
    public SubscribeRequestFilter filter;

    public SubscribeRequest(String subscriptionId, SubscribeRequestFilter filter) {
        this.type = "subscribe";
        this.subscriptionId = subscriptionId;
        this.filter = filter;
    }
}
