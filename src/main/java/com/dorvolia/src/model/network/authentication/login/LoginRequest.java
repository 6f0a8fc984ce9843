/*
 * Request body for an e-mail and password login, sent as JSON under the keys email and password.
 */
package com.dorvolia.src.model.network.authentication.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A login with e-mail and password.
 */
public class LoginRequest {
    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("password")
    public String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    /**
     * Leaves both fields null for a caller or Gson to fill.
     */
    public LoginRequest() {
    }
}
