package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

/**
 * Whether tiles show this mark for a signed-in user and for a signed-out one (settings).
 */
class ShowPadlockSetting(
    @SerializedName("logged_in") val whenLoggedIn: Boolean = false,
    @SerializedName("logged_out") val whenLoggedOut: Boolean = false
)
