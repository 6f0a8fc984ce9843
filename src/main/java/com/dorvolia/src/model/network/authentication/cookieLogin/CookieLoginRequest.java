package com.dorvolia.src.model.network.authentication.cookieLogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A login with the host's session cookie: its value and its name.
 */
public class CookieLoginRequest {
    @Expose
    @SerializedName("cookie_value")
    public String cookieValue;

    @Expose
    @SerializedName("cookie_name")
    public String cookieName;

    public CookieLoginRequest(String cookieValue, String cookieName) {
        this.cookieValue = cookieValue;
        this.cookieName = cookieName;
    }

    public CookieLoginRequest() {
    }
}
