package com.zendevia.player.common

/** Where playback is, in milliseconds: the duration, the current position and how far it is buffered. */
data class Progress(
    val duration: Long,
    val current: Long,
    val buffered: Long,
)
