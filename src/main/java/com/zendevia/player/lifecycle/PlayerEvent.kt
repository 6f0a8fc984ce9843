/*
 * A sealed hierarchy of playback events in which every event carries the playable, its progress
 * and the ad-break flag. Only three events carry more: the failure, the new aspect ratio, or the
 * mute state. The OnProgress subclasses group the progress marks so code can match them together.
 * Every case is a data class, so two events of the same kind with equal fields compare equal.
 */
package com.zendevia.player.lifecycle

import com.zendevia.player.common.AspectRatio
import com.zendevia.player.common.Playable
import com.zendevia.player.common.Progress
import com.zendevia.player.errors.PlayerError

/**
 * What happened to the playback of a playable, with its progress at that moment and whether an
 * ad break was playing.
 */
sealed class PlayerEvent {
    /**
     * The playable this event concerns, kept on every case so handlers need not switch on the type
     * to read it.
     */
    abstract val playable: Playable
    abstract val progress: Progress
    /**
     * True when the event happened during an ad break rather than during the content.
     */
    abstract val isOnAdBreak: Boolean

    data class OnPrepared(
        override val playable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
    ) : PlayerEvent()

    data class OnStarted(
        override val playable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
    ) : PlayerEvent()

    data class OnResumed(
        override val playable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
    ) : PlayerEvent()

    data class OnPaused(
        override val playable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
    ) : PlayerEvent()

    data class OnBuffering(
        override val playable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
    ) : PlayerEvent()

    data class OnIdle(
        override val playable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
    ) : PlayerEvent()

    data class OnEnded(
        override val playable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
    ) : PlayerEvent()

    data class OnRepeat(
        override val playable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
    ) : PlayerEvent()

    data class OnSeek(
        override val playable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
    ) : PlayerEvent()

    /**
     * The only event that carries the failure, as a PlayerError with code, message and optional
     * cause.
     */
    data class OnError(
        override val playable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
        val playerError: PlayerError,
    ) : PlayerEvent()

    /**
     * Carries the video's new aspect ratio.
     */
    data class OnVideoSizeChanged(
        override val playable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
        val aspectRatio: AspectRatio,
    ) : PlayerEvent()

    /**
     * Also reports whether audio was muted at that moment.
     */
    data class OnPlaybackProgressChanged(
        override val playable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
        val isMuted: Boolean,
    ) : PlayerEvent()

    /** A quarter mark of the playable's duration (the last one at 90 %) was passed. */
    sealed class OnProgress : PlayerEvent() {
        // Passed on to onFirstQuartile by PlaybackEventObserver, as each mark below goes to its
        // own callback.
        data class OnFirstQuartile(
            override val playable: Playable,
            override val progress: Progress,
            override val isOnAdBreak: Boolean,
        ) : OnProgress()

        data class OnSecondQuartile(
            override val playable: Playable,
            override val progress: Progress,
            override val isOnAdBreak: Boolean,
        ) : OnProgress()

        data class OnThirdQuartile(
            override val playable: Playable,
            override val progress: Progress,
            override val isOnAdBreak: Boolean,
        ) : OnProgress()

        // Delivered through onLast90PercentOfTheVideo, which likewise falls back to onPlayerEvent.
        data class OnLast90PercentOfTheVideo(
            override val playable: Playable,
            override val progress: Progress,
            override val isOnAdBreak: Boolean,
        ) : OnProgress()

    }
}
