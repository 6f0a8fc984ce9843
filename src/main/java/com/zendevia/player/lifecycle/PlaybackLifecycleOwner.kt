package com.zendevia.player.lifecycle

/** Something whose playback events can be observed. */
interface PlaybackLifecycleOwner {
    fun registerObserver(playbackEventObserver: PlaybackEventObserver)

    fun deregisterObserver(playbackEventObserver: PlaybackEventObserver)
}
