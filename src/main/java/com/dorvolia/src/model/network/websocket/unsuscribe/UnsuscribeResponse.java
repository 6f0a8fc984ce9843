/*
 * Gson model of the reply: the message type string and a subscription id, under the same key an
 * UnsuscribeRequest carries.
 */
package com.dorvolia.src.model.network.websocket.unsuscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The socket's answer to an "unsubscribe" message.
 */
public class UnsuscribeResponse {
    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("subscription_id")
    public String subscriptionId;
}
