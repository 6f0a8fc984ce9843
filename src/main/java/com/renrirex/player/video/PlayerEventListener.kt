/*
 * Turns ExoPlayer callbacks into playback analytics events and controller updates. Each callback
 * builds a PlaybackEventData that carries the autoplay flag and the player's current duration, and
 * passes it to onPlayingEvent. Positions go to onPlaybackPositionChange only when the shared
 * shouldPublishPlaybackPosition check allows it. Play and pause changes also reconfigure the
 * PlayerView controller. They read the picture-in-picture flag and the optional suppression flag;
 * both are atomics, so other code can flip them between callbacks.
 */
package com.renrirex.player.video

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.selrivik.analytics.PlaybackEventData
import com.selrivik.analytics.PlaybackEventType

import java.util.concurrent.atomic.AtomicBoolean

internal class PlayerEventListener(
    private val onPlaybackPositionChange: (Long) -> Unit,
    private val onPlayingEvent: (PlaybackEventData) -> Unit,
    private val shouldAutoPlay: Boolean,
    private val exoPlayer: ExoPlayer,
    private val pictureInPictureActive: AtomicBoolean,
    private val playerView: PlayerView,
    private val syncPlayingStatusFromPlayer: Boolean,
    private val suppressPlaybackStatusSync: AtomicBoolean?,
    private val onPlayingStatusUpdate: ((Boolean) -> Unit)?,
) : Player.Listener {
    /**
     * Runs after each batch of player events. It reports the position first, then emits an event
     * only for the buffering or ended states, so batches in the ready or idle state emit nothing.
     * Any batch that arrives while the player is still buffering emits BUFFERING again.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)

        if (SelriVikVideoPlayer.VideoPlayer.shouldPublishPlaybackPosition(player)) {
            onPlaybackPositionChange(player.currentPosition)
        }

        when (player.playbackState) {
            Player.STATE_BUFFERING -> {
                onPlayingEvent(
                    PlaybackEventData(
                        adEventType = PlaybackEventType.BUFFERING,
                        shouldAutoPlay = shouldAutoPlay,
                        videoDuration = exoPlayer.duration,
                    ),
                )
            }
            Player.STATE_ENDED -> {
                onPlayingEvent(
                    PlaybackEventData(
                        adEventType = PlaybackEventType.STOPPED,
                        shouldAutoPlay = shouldAutoPlay,
                        videoDuration = exoPlayer.duration,
                    ),
                )
            }
        }
    }
    /**
     * Reports STARTED each time the player signals that a first frame was rendered.
     */
    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        onPlayingEvent(
            PlaybackEventData(
                adEventType = PlaybackEventType.STARTED,
                shouldAutoPlay = shouldAutoPlay,
                videoDuration = exoPlayer.duration,
            ),
        )
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (SelriVikVideoPlayer.VideoPlayer.shouldPublishPlaybackPosition(exoPlayer)) {
            onPlaybackPositionChange(exoPlayer.currentPosition)
        }
        // In picture-in-picture the controls are hidden and kept from auto-showing. Otherwise a
        // pause pins them on screen with a timeout of 0, and resuming restores a 5000 ms
        // auto-hide.
        if (pictureInPictureActive.get()) {
            playerView.hideController()
            playerView.controllerAutoShow = false
        } else {
            playerView.controllerAutoShow = true
            if (!isPlaying) {
                // Keep the controls visible while paused.
                playerView.controllerShowTimeoutMs = 0
                playerView.showController()
            } else {
                playerView.controllerShowTimeoutMs = 5000
            }
        }
        // Report the status unless sync is suppressed; pauses are only reported when syncing from the player.
        if ((syncPlayingStatusFromPlayer || isPlaying) &&
            suppressPlaybackStatusSync?.get() != true
        ) {
            onPlayingStatusUpdate?.invoke(isPlaying)
        }

        // Sent even when status sync is suppressed, so every play or pause change yields a RESUMED
        // or PAUSED event.
        onPlayingEvent(
            PlaybackEventData(
                adEventType = if (isPlaying) PlaybackEventType.RESUMED else PlaybackEventType.PAUSED,
                shouldAutoPlay = shouldAutoPlay,
                videoDuration = exoPlayer.duration,
            ),
        )
    }
}
