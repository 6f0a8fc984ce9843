package com.dorvolia.src.model.network.authentication.login;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A successful login: the user and the session's access and refresh tokens.
 */
public class LoginResponse {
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
