/*
 * Gson model of the reply: the message type string and a subscription id, under the same key a
 * SubscribeRequest carries.
 */
package com.dorvolia.src.model.network.websocket.subscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The socket's answer to a "subscribe" message.
 */
public class SubscribeResponse {
    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("subscription_id")
    public String subscriptionId;
}
