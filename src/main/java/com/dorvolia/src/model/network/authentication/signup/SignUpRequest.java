/*
 * Request body for creating an account; the user name is sent under the JSON key name, not
 * username.
 */
package com.dorvolia.src.model.network.authentication.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A new account: user name, e-mail and password.
 */
public class SignUpRequest {
    @Expose
    @SerializedName("name")
    public String username;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("password")
    public String password;

    public SignUpRequest(String username, String email, String password) {
        this.username = username;
        this.email = email;
        this.password = password;
    }

    /**
     * Leaves all three fields null for Gson or a caller to fill.
     */
    public SignUpRequest() {
    }
}
