/*
 * Gson-mapped authentication reply. The two code strings are passed through orEmpty, and the
 * boolean stays false when the key is absent.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

import static com.welmeren.common.utils.ApiPlatformKt.orEmpty;

@SuppressWarnings("unused")
public class AuthResponse {
    /**
     * The JSON key "message" fills authCode. The "0" default survives only when that key is
     * missing from the reply.
     */
    @SerializedName("message")
    private String authCode = "0";

    @SerializedName("account_code")
    private String recurlyCode;

    @SerializedName("plan_code")
    private String webPlanCode;

    @SerializedName("authenticated")
    private boolean authenticated;

    public String getAuthCode() {
        return authCode;
    }

    public String getRecurlyCode() {
        return orEmpty(recurlyCode);
    }

    public String getWebPlanCode() {
        return orEmpty(webPlanCode);
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

}
