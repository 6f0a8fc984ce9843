/*
 * Parses the answer to a social-network login: the user under result and the access and refresh
 * tokens, left null for any key the server omits.
 */
package com.dorvolia.src.model.network.authentication.socialLogin;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A social login: the user and the session's tokens.
 */
public class SocialLoginResponse {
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
