/*
 * Holds the device id and user UUID sent to reset a password.
 */
package com.welmeren.common.data.models.api.models.bfbs;

public class BfbsResetPasswordRequest {

    public String deviceId;
    public String userUuid;

    public BfbsResetPasswordRequest(String deviceId, String userUuid) {
        this.deviceId = deviceId;
        this.userUuid = userUuid;
    }

}
