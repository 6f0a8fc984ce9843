package com.dorvolia.src.model.network.authentication.cookieLogin;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The auth server's answer to a cookie login: the logged-in user and the session's tokens. */
public class CookieLoginResponse {
    @Expose
    @SerializedName("result")
    public UserResponse result;

    @Expose
    @SerializedName("access_token")
    public String accessToken;

    @Expose
    @SerializedName("refresh_token")
    public String refreshToken;

    public UserResponse getResult() {
        return result;
    }
}
