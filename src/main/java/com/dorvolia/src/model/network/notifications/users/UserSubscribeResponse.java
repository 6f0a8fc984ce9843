package com.dorvolia.src.model.network.notifications.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The notifications API's answer to following a user.
 */
public class UserSubscribeResponse {
    @Expose
    @SerializedName("user_uuid")
    public String userUUID;
}
