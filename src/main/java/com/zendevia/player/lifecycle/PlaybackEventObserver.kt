/*
 * Each specific callback forwards by default to onPlayerEvent, which by default does nothing. An
 * implementer can override onPlayerEvent alone to see every event in one place. A single callback
 * can also be overridden, but then its event no longer reaches onPlayerEvent unless the override
 * calls it.
 */
package com.zendevia.player.lifecycle

/**
 * Receives the playback events of the players it is registered with. Each event has its own
 * callback; all of them default to [onPlayerEvent].
 */
interface PlaybackEventObserver {
    /**
     * Empty default, so an observer that overrides nothing ignores all events.
     */
    fun onPlayerEvent(playerEvent: PlayerEvent) {}

    fun onPrepared(playerEvent: PlayerEvent.OnPrepared) = onPlayerEvent(playerEvent)

    fun onStarted(playerEvent: PlayerEvent.OnStarted) = onPlayerEvent(playerEvent)

    fun onResumed(playerEvent: PlayerEvent.OnResumed) = onPlayerEvent(playerEvent)

    fun onPaused(playerEvent: PlayerEvent.OnPaused) = onPlayerEvent(playerEvent)

    fun onBuffering(playerEvent: PlayerEvent.OnBuffering) = onPlayerEvent(playerEvent)

    fun onIdle(playerEvent: PlayerEvent.OnIdle) = onPlayerEvent(playerEvent)

    fun onEnded(playerEvent: PlayerEvent.OnEnded) = onPlayerEvent(playerEvent)

    fun onRepeat(playerEvent: PlayerEvent.OnRepeat) = onPlayerEvent(playerEvent)

    fun onSeek(playerEvent: PlayerEvent.OnSeek) = onPlayerEvent(playerEvent)

    fun onError(playerEvent: PlayerEvent.OnError) = onPlayerEvent(playerEvent)

    fun onVideoSizeChanged(playerEvent: PlayerEvent.OnVideoSizeChanged) = onPlayerEvent(playerEvent)

    fun onPlaybackProgressChanged(playerEvent: PlayerEvent.OnPlaybackProgressChanged) = onPlayerEvent(playerEvent)

    /**
     * The progress-mark callbacks forward too, so an onPlayerEvent override also receives
     * OnProgress events.
     */
    fun onFirstQuartile(playerEvent: PlayerEvent.OnProgress.OnFirstQuartile) = onPlayerEvent(playerEvent)

    fun onSecondQuartile(playerEvent: PlayerEvent.OnProgress.OnSecondQuartile) = onPlayerEvent(playerEvent)

    fun onThirdQuartile(playerEvent: PlayerEvent.OnProgress.OnThirdQuartile) = onPlayerEvent(playerEvent)

    fun onLast90PercentOfTheVideo(playerEvent: PlayerEvent.OnProgress.OnLast90PercentOfTheVideo) = onPlayerEvent(playerEvent)
}
