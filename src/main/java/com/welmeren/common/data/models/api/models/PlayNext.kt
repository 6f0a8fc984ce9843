package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

class PlayNext(
    @SerializedName("play_next_enabled")
    var playNextEnabled: Boolean? = null,
    /** Seconds the play-next overlay counts down before the next item starts. */
    @SerializedName("play_next_countdown")
    var playNextCountdown: Int = 10
)
