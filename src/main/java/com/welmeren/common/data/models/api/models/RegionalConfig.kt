package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

class RegionalConfig(
    @SerializedName("region_code")
    var regionCode: String? = null
)
