/*
 * Gson-mapped login reply. Fields without @SerializedName use their own names as JSON keys, for
 * example "token" and "messages".
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

import static com.welmeren.common.utils.ApiPlatformKt.orEmpty;

@SuppressWarnings("unused")
public class LoginResponse {
    private String token;
    private boolean success;

    @SerializedName("plan_code")
    private String planCode;
    @SerializedName("account_code")
    private String accountCode;

    private String subscribed;

    /**
     * Keeps "0" when the reply has no messages key.
     */
    private String messages = "0";

    public String getAccountCode() {
        return accountCode;
    }

    public String getMessages() {
        return messages;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getSubscribed() {
        return subscribed;
    }

    /**
     * Only this getter goes through orEmpty. The others return raw fields that may be null.
     */
    public String getToken() {
        return orEmpty(token);
    }

    public boolean isSuccess() {
        return success;
    }
}
