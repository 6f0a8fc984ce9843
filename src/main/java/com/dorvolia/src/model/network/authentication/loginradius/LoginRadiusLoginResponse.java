/*
 * Parses the answer to a LoginRadius login: the logged-in user under result and the session's two
 * tokens, each left null when its key is missing.
 */
package com.dorvolia.src.model.network.authentication.loginradius;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A LoginRadius login: the user and the session's tokens.
 */
public class LoginRadiusLoginResponse {
    @Expose
    @SerializedName("result")
    public UserResponse result;

    @Expose
    @SerializedName("access_token")
    public String accessToken;

    @Expose
    @SerializedName("refresh_token")
    public String refreshToken;
}
