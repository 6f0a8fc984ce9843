package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

class PlayNext(
    @SerializedName("play_next_enabled")
    var playNextEnabled: Boolean? = null
)
