/*
 * Bridges ExoPlayer listener callbacks into QosModule reporting calls. The constructor registers
 * this object on the given player, so later events flow into the module with no other setup. Track
 * changes, player state changes, errors and processed seeks are forwarded as trackSwitchOccurred,
 * playbackErrorOccurred or playbackStateChange calls. Every other callback is an empty override.
 */
package com.welmeren.common.presentation.player.dravoza

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

import io.dravoza.dna.core.PlaybackState
import io.dravoza.dna.core.QosModule

/**
 * Reports ExoPlayer playback events to the Dravoza QoS module.
 */
class ExoPlayerQosModule(exoPlayer: ExoPlayer) : QosModule(), Player.EventListener {
    /**
     * Registering in init means reporting starts at construction, and the player keeps a reference
     * to this module.
     */
    init {
        exoPlayer.addListener(this)
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {

    }

    /**
     * Any change of tracks or selections is reported as a switch, without checking what changed.
     */
    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        trackSwitchOccurred()
    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    /**
     * Maps ExoPlayer's four state ints onto PlaybackState; any other value matches no branch and
     * reports nothing.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> playbackStateChange(PlaybackState.IDLE)
            Player.STATE_BUFFERING -> playbackStateChange(PlaybackState.BUFFERING)
            // READY alone does not say whether playback runs, so playWhenReady decides: READY with
            // true reports PLAYING, READY with false reports PAUSING.
            Player.STATE_READY -> if (playWhenReady) {
                playbackStateChange(PlaybackState.PLAYING)
            } else {
                playbackStateChange(PlaybackState.PAUSING)
            }
            Player.STATE_ENDED -> playbackStateChange(PlaybackState.ENDED)
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    /**
     * Only the fact of an error reaches the module; the exception itself is not passed on.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        playbackErrorOccurred()
    }

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    /**
     * The seek is reported once ExoPlayer has processed it.
     */
    override fun onSeekProcessed() {
        playbackStateChange(PlaybackState.SEEKING)
    }
}
