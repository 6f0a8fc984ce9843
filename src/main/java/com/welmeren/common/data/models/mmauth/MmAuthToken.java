package com.welmeren.common.data.models.mmauth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The tokens the sign-in web pages hand back after a sign-in or registration.
 */
public class MmAuthToken implements Serializable {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("expires_in")
    public String expiresIn;
    @SerializedName("token_type")
    public String tokenType;
    /** The plan the user picked on the sign-in pages, to be bought next; null when none. */
    @SerializedName("plan")
    public String plan;
}
