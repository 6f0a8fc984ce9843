/*
 * Carries a session renewal result: whether it succeeded, the account type, and, on failure, the
 * parsed error status and reason.
 */
package com.welmeren.common.data.models.api.models.bfbs;

public class BfbsRenewSessionResponse {

    /**
     * Stays null on success. On failure, AuthRepository sets it to the error body parsed into the
     * inner class.
     */
    public RenewSessionErrorResponse errorResponse;
    /**
     * Defaults to "regular". AuthRepository stores the country code "All" when this is "vip" in
     * any letter case.
     */
    public String accountType = "regular";
    public Boolean success = false;

    public String getAccountType() {
        return accountType;
    }

    public RenewSessionErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setErrorResponse(RenewSessionErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public class RenewSessionErrorResponse {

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
