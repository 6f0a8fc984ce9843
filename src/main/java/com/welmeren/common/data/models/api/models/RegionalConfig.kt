/*
 * Pairs a region code with its ZenDeskConfig; each stays null when its key is absent.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName
import com.welmeren.common.data.models.api.models.startup.ZenDeskConfig

class RegionalConfig(
    @SerializedName("region_code")
    var regionCode: String? = null,
    @SerializedName("zendesk")
    var zenDesk: ZenDeskConfig? = null
)
