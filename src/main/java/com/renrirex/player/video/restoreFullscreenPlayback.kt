/*
 * Resumes or pauses inline playback when fullscreen presentation ends, then records the fullscreen
 * state to compare against on the next call.
 */
package com.renrirex.player.video

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import com.renrirex.cast.utils.isCastConnected

import java.util.concurrent.atomic.AtomicBoolean

internal suspend fun restoreFullscreenPlayback(
    isFullscreen: Boolean,
    castState: Int,
    suppressPlaybackStatusSync: AtomicBoolean,
    positionToRestoreMs: Long,
    shouldPlay: Boolean,
    exoPlayer: MutableState<ExoPlayer>,
    prevFullscreenPresentationActive: MutableState<Boolean>,
) {
    // Runs only on a fullscreen-to-inline transition, for example when prev is true and
    // isFullscreen is false; it is skipped while a cast session is connected.
    if (prevFullscreenPresentationActive.value &&
        !isFullscreen &&
        !isCastConnected(castState)
    ) {
        // Listeners sharing this flag skip status reports during the seek and the play/pause; the
        // finally block clears it even if a call throws.
        suppressPlaybackStatusSync.set(true)
        try {
            if (positionToRestoreMs >= 0L) {
                exoPlayer.value.seekTo(positionToRestoreMs)
            }

            exoPlayer.value.playWhenReady = shouldPlay
            if (shouldPlay) {
                exoPlayer.value.play()
            } else {
                exoPlayer.value.pause()
            }
        } finally {
            suppressPlaybackStatusSync.set(false)
        }
    }

    prevFullscreenPresentationActive.value = isFullscreen
}
