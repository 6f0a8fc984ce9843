/*
 * Carries the result of a registration call: success and subscription flags, account type, user
 * UUID, and a status and reason for failures.
 */
package com.welmeren.common.data.models.api.models.bfbs;

public class BfbsRegisterResponse {

    /**
     * Defaults to "regular", so a response without an account type still reads as regular. There
     * is no setter.
     */
    private String accountType = "regular";

    private Boolean subscribed;

    public Boolean getSubscribed() {
        return subscribed;
    }

    private Boolean success;

    public String status = "";
    public String reason = "";

    private String userUuid;

    public String getAccountType() {
        return accountType;
    }

    public String getReason() {
        return reason;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Non-static inner class that holds only an error's status and reason, both defaulting to
     * empty strings.
     */
    public class RegisterResponseError {

        public String status = "";
        public String reason = "";

        public String getReason() {
            return reason;
        }

        public String getStatus() {
            return status;
        }
    }
}
