/*
 * Parses a token refresh into the new access and refresh tokens; it carries no user, and either
 * token stays null if its key is absent.
 */
package com.dorvolia.src.model.network.authentication.refreshToken;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A refreshed session: its new tokens.
 */
public class RefreshTokenResponse {
    @Expose
    @SerializedName("access_token")
    public String accessToken;

    @Expose
    @SerializedName("refresh_token")
    public String refreshToken;
}
