package com.zendevia.player.lifecycle

import com.zendevia.player.common.Playable
import com.zendevia.player.common.Progress

/** What happened to a player, with the playable and its progress at that moment. */
sealed class PlayerEvent {
    abstract val currentPlayable: Playable
    abstract val progress: Progress
    abstract val isOnAdBreak: Boolean

    data class OnPrepared(override val currentPlayable: Playable, override val progress: Progress, override val isOnAdBreak: Boolean) : PlayerEvent()
    data class OnStarted(override val currentPlayable: Playable, override val progress: Progress, override val isOnAdBreak: Boolean) : PlayerEvent()
    data class OnResumed(override val currentPlayable: Playable, override val progress: Progress, override val isOnAdBreak: Boolean) : PlayerEvent()
    data class OnPaused(override val currentPlayable: Playable, override val progress: Progress, override val isOnAdBreak: Boolean) : PlayerEvent()
    data class OnBuffering(override val currentPlayable: Playable, override val progress: Progress, override val isOnAdBreak: Boolean) : PlayerEvent()
    data class OnIdle(override val currentPlayable: Playable, override val progress: Progress, override val isOnAdBreak: Boolean) : PlayerEvent()
    data class OnEnded(override val currentPlayable: Playable, override val progress: Progress, override val isOnAdBreak: Boolean) : PlayerEvent()
    data class OnRepeat(override val currentPlayable: Playable, override val progress: Progress, override val isOnAdBreak: Boolean) : PlayerEvent()
    data class OnSeek(override val currentPlayable: Playable, override val progress: Progress, override val isOnAdBreak: Boolean) : PlayerEvent()

    data class OnError(
        override val currentPlayable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
        val error: Throwable?,
    ) : PlayerEvent() {
        val playerError: Throwable? get() = error
    }

    data class OnVideoSizeChanged(
        override val currentPlayable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
        val aspectRatio: Float,
    ) : PlayerEvent()

    data class OnPlaybackProgressChanged(
        override val currentPlayable: Playable,
        override val progress: Progress,
        override val isOnAdBreak: Boolean,
        val isMuted: Boolean,
    ) : PlayerEvent()

    /** Playback passed a quarter mark, or 90%, of the playable. */
    sealed class OnProgress : PlayerEvent() {
        data class OnFirstQuartile(override val currentPlayable: Playable, override val progress: Progress, override val isOnAdBreak: Boolean) : OnProgress()
        data class OnSecondQuartile(override val currentPlayable: Playable, override val progress: Progress, override val isOnAdBreak: Boolean) : OnProgress()
        data class OnThirdQuartile(override val currentPlayable: Playable, override val progress: Progress, override val isOnAdBreak: Boolean) : OnProgress()
        data class OnLast90PercentOfTheVideo(override val currentPlayable: Playable, override val progress: Progress, override val isOnAdBreak: Boolean) : OnProgress()
    }
}
