package com.welmeren.common.data.models.api;

/**
 * Answer of the legacy account sign-up: whether it succeeded, and the status it reports.
 */
public class RegisterResponse {
    public boolean success;
    public String messages;

    public boolean getSuccess() {
        return success;
    }

    public String getMessages() {
        return messages;
    }
}
