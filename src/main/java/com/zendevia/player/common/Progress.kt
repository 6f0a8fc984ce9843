package com.zendevia.player.common

import java.io.Serializable

/** Playback position, buffered position and duration, in milliseconds. */
data class Progress(val duration: Long, val current: Long, val buffered: Long) : Serializable
