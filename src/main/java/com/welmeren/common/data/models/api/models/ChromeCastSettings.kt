/*
 * Holds one read-only id, which is null when chromecast_id is missing from the JSON.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

class ChromeCastSettings(
    @SerializedName("chromecast_id")
    val chromecastId: String? = null
)
