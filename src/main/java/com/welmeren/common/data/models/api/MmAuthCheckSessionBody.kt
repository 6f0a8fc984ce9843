package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * The device a session belongs to.
 */
class MmAuthCheckSessionBody(
    @SerializedName("device_model") var deviceModel: String? = null,
    @SerializedName("device_id") var deviceId: String? = null,
    @SerializedName("device_name") var deviceName: String? = null,
    @SerializedName("os_version") var osVersion: String? = null
)
