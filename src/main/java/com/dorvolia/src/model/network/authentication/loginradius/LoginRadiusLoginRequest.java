/*
 * Request body that sends a LoginRadius token under the JSON key token.
 */
package com.dorvolia.src.model.network.authentication.loginradius;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A login with a LoginRadius token.
 */
public class LoginRadiusLoginRequest {
    @Expose
    @SerializedName("token")
    public String token;

    public LoginRadiusLoginRequest(String token) {
        this.token = token;
    }

    /**
     * Leaves token null.
     */
    public LoginRadiusLoginRequest() {
    }
}
