/*
 * Immutable snapshot of cast connection code, playback position, playing flag and video URL.
 */
package com.renrirex.cast.state

data class CastState(
    val castConnectionState: Int,
    val castPlaybackPosition: Long,
    val castPlayingStatus: Boolean,
    val castVideoUrl: String
)
