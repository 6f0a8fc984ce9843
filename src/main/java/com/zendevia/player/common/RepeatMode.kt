package com.zendevia.player.common

/** Whether a playable plays once, loops, or the whole list loops. */
enum class RepeatMode {
    NONE,
    ONE,
    ALL,
}
