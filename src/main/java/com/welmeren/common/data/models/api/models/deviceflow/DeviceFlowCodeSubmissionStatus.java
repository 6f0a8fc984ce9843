package com.welmeren.common.data.models.api.models.deviceflow;

/**
 * How a TV pairing code submission went: a status ("error" or the service's) and its message.
 */
public class DeviceFlowCodeSubmissionStatus {
    private final String status;
    private final String message;

    public DeviceFlowCodeSubmissionStatus(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
