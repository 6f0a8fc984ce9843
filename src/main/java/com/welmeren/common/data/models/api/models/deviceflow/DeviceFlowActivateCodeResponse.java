package com.welmeren.common.data.models.api.models.deviceflow;

/**
 * The sign-in service's answer to a TV pairing code.
 */
public class DeviceFlowActivateCodeResponse {
    private DeviceFlowCodeSubmissionStatus debug;

    public DeviceFlowCodeSubmissionStatus getDebug() {
        return debug;
    }
}
