package com.dorvolia.src.model.network.websocket.subscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One rule of an event feed subscription: the event field, how it is matched (one_of) and the values it matches.
 */
public class SubscribeRequestRule {
    @Expose
    @SerializedName("field")
    public String field;

    @Expose
    @SerializedName("operator")
    public String operator;

    @Expose
    @SerializedName("values")
    public List<String> values;

    public SubscribeRequestRule(String field, String operator, List<String> values) {
        this.field = field;
        this.operator = operator;
        this.values = values;
    }

    public SubscribeRequestRule() {
    }
}
