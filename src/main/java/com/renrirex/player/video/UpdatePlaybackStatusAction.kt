/*
 * Wraps a state holder as a no-argument function that calls updatePlaybackStatus on each
 * invocation.
 */
package com.renrirex.player.video

import com.renrirex.player.video.state.VideoPlayerStateHolder

/** Function reference to [VideoPlayerStateHolder.updatePlaybackStatus]. */
internal class UpdatePlaybackStatusAction(
    private val receiver: VideoPlayerStateHolder,
) : () -> Unit {
    override fun invoke() = receiver.updatePlaybackStatus()
}
