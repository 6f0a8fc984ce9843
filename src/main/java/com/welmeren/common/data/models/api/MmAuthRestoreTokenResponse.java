package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * The tokens the sign-in service hands back when it restores a session.
 */
public class MmAuthRestoreTokenResponse {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
