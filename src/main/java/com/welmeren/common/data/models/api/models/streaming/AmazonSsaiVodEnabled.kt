package com.welmeren.common.data.models.api.models.streaming

import com.google.gson.annotations.SerializedName

/**
 * Per platform, whether VOD streams with a MediaTailor session play through server-side ad insertion.
 */
class AmazonSsaiVodEnabled(
    @SerializedName("android") val android: Boolean? = null,
    @SerializedName("androidtv") val androidTv: Boolean? = null,
    @SerializedName("firetv") val fireTv: Boolean? = null
)
