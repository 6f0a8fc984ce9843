/*
 * Gson model of a device-flow reply, holding a status, a token and a debug value, where only debug
 * has no default.
 */
package com.welmeren.common.data.models.api.models.deviceflow

import com.google.gson.annotations.SerializedName

data class DeviceFlowResponse(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("token")
    var token: DeviceFlowToken? = null,
    var debug: CheckDeviceFlowCodeDebug?
)
