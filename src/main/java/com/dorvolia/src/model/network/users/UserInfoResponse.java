package com.dorvolia.src.model.network.users;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user's profile, as the users API answers it.
 */
public class UserInfoResponse {
    @Expose
    @SerializedName("result")
    public UserResponse result;
}
