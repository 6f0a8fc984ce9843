package com.welmeren.common.data.models.ads

import com.google.gson.annotations.SerializedName

class GoogleAd(
    /** Which device class the ad is for: "ad_mobile" or "ad_tablet". */
    @SerializedName("type") val type: String? = null,
    /** Its size in dp, "WIDTHxHEIGHT" ("320x50"). */
    @SerializedName("size") val adSize: String? = null,
    /** The ad unit to request. */
    @SerializedName("tag") val adTag: String? = null
)
