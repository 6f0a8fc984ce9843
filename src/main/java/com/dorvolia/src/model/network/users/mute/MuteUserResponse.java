package com.dorvolia.src.model.network.users.mute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The users API's answer to muting a user.
 */
public class MuteUserResponse {
    @Expose
    @SerializedName("result")
    public Boolean result;
}
