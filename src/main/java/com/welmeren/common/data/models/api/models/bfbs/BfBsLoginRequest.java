/*
 * Holds the device id, password and user UUID sent to sign a user in, exactly as passed to the
 * constructor.
 */
package com.welmeren.common.data.models.api.models.bfbs;

public class BfBsLoginRequest {

    public String deviceId;
    public String password;
    public String userUuid;

    public BfBsLoginRequest(String deviceId, String password, String userUuid) {
        this.deviceId = deviceId;
        this.password = password;
        this.userUuid = userUuid;
    }
}
