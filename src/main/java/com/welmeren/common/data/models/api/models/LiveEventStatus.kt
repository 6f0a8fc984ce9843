package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

/**
 * Where a live event stands ("upcoming", "live", "replay"...).
 */
class LiveEventStatus(
    @SerializedName("state") var state: String? = null
)
