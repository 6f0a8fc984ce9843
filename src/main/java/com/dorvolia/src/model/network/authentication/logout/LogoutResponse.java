package com.dorvolia.src.model.network.authentication.logout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The auth server's answer to a logout.
 */
public class LogoutResponse {
    @Expose
    @SerializedName("result")
    public Boolean result;
}
