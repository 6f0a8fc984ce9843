package com.zendevia.player.common

/** How playback of a playable began: by itself in a feed, or by swiping to it in the player. */
enum class PlayTriggerType {
    AUTO_PLAY,
    SWIPE_PLAY,
}
