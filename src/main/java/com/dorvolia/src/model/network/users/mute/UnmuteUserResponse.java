package com.dorvolia.src.model.network.users.mute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The users API's answer to unmuting a user.
 */
public class UnmuteUserResponse {
    @Expose
    @SerializedName("result")
    public Boolean result;
}
