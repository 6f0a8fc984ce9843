/*
 * Request body that sends an OpenID token under the JSON key token; the no-argument constructor
 * leaves it null.
 */
package com.dorvolia.src.model.network.authentication.openId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A login with an OpenID token.
 */
public class OpenIdLoginRequest {
    @Expose
    @SerializedName("token")
    public String token;

    public OpenIdLoginRequest(String token) {
        this.token = token;
    }

    public OpenIdLoginRequest() {
    }
}
