package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * A sign-in with e-mail and password from this device.
 */
class MMAuthV3LoginRequestBody(
    @SerializedName("email") var email: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("device_model") var deviceModel: String? = null,
    @SerializedName("device_id") var deviceId: String? = null,
    @SerializedName("device_name") var deviceName: String? = null,
    @SerializedName("os_version") var osVersion: String? = null,
    @SerializedName("otp") var otp: String? = null
)
