/*
 * Holds the device id, user UUID and session UUID sent to renew a session.
 * AuthRepository.renewSession fills the session UUID from the stored login token.
 */
package com.welmeren.common.data.models.api.models.bfbs;

public class BfbsRenewSessionRequest {

    public String deviceId;
    public String userUuid;
    public String sessionUuid;

    public BfbsRenewSessionRequest(String deviceId, String userUuid, String sessionUuid) {
        this.deviceId = deviceId;
        this.userUuid = userUuid;
        this.sessionUuid = sessionUuid;
    }
}
