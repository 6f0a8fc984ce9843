package com.dorvolia.src.model.network.authentication.socialLogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A login with a social network's access token.
 */
public class SocialLoginRequest {
    @Expose
    @SerializedName("token")
    public String token;

    public SocialLoginRequest(String token) {
        this.token = token;
    }

    public SocialLoginRequest() {
    }
}
