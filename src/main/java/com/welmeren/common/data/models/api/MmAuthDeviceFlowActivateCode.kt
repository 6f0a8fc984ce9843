package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * Activates a TV's pairing code for the signed-in user.
 */
class MmAuthDeviceFlowActivateCode(
    @SerializedName("user_code") var userCode: String? = null,
    @SerializedName("user_id") var userId: String? = null
)
