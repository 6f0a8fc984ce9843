package com.dorvolia.src.model.network.notifications.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The users the current user follows, a page at a time.
 */
public class UserSubscriptionsResponse {
    @Expose
    @SerializedName("subscriptions")
    public List<SubscriptionResponse> subscriptions;

    @Expose
    @SerializedName("total")
    public Integer total;

    public UserSubscriptionsResponse(List<SubscriptionResponse> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
