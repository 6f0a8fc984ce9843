package com.dorvolia.src.model.network.websocket.subscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The rules an event must all match to reach a subscription.
 */
public class SubscribeRequestFilter {
    @Expose
    @SerializedName("rules")
    public List<SubscribeRequestRule> rules;

    public SubscribeRequestFilter(List<SubscribeRequestRule> rules) {
        this.rules = rules;
    }

    public SubscribeRequestFilter() {
    }
}
