/*
 * Wraps a device code for Gson to write under the "device_code" key; it exposes no getter.
 */
package com.welmeren.common.data.models.api.models.deviceflow;

import com.google.gson.annotations.SerializedName;

public class DeviceFlowCodeCheck {

    @SerializedName("device_code") String deviceCode;

    public DeviceFlowCodeCheck(String deviceCode) {
        this.deviceCode = deviceCode;
    }

}
