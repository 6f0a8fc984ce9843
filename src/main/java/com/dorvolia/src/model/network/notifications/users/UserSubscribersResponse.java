package com.dorvolia.src.model.network.notifications.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The users that follow the current user, a page at a time.
 */
public class UserSubscribersResponse {
    @Expose
    @SerializedName("subscriptions")
    public List<SubscriptionResponse> subscriptions;

    @Expose
    @SerializedName("total")
    public Integer total;
}
