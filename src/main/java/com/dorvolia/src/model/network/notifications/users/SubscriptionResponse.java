/*
 * Gson model of one followed user: the user's id and, as a long, when the follow began.
 */
package com.dorvolia.src.model.network.notifications.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user the current user follows.
 */
public class SubscriptionResponse {
    @Expose
    @SerializedName("user_uuid")
    public String userUUID;

    @Expose
    @SerializedName("date_created")
    public long dateCreated;
}
