/*
 * Holds the email, device id, country code and IP address sent to register a user, all set once
 * through the constructor.
 */
package com.welmeren.common.data.models.api.models.bfbs;

public class BfBsRegisterRequest {

    public String email;
    public String deviceId;
    public String countryCode;
    public String ipAddress;

    public BfBsRegisterRequest(String email, String deviceId, String countryCode, String ipAddress) {
        this.email = email;
        this.deviceId = deviceId;
        this.countryCode = countryCode;
        this.ipAddress = ipAddress;
    }
}
