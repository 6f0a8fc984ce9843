package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

/**
 * Seconds of unattended playback before the player asks whether anyone is still watching, on TV
 * and on phones and tablets; three hours unless the settings say otherwise.
 */
class CountdownSettings(
    @SerializedName("android_tv")
    var androidTv: Int = 10800,
    @SerializedName("android_mobile")
    var androidMobile: Int = 10800
)
