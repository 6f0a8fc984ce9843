package com.dorvolia.src.model.network.authentication.cookieLogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The auth server's answer to a cookie login: the logged-in user's id. */
public class CookieLoginResponse {
    @Expose
    @SerializedName("result")
    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @Expose
        @SerializedName("uuid")
        public String uuid;

        public String getUuid() {
            return uuid;
        }
    }
}
