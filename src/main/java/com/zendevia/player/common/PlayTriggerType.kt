package com.zendevia.player.common

/** What started a playback, as reported to tracking. */
enum class PlayTriggerType(val value: String) {
    SWIPE_PLAY("swipe"),
    AUTO_PLAY("autoplay"),
}
