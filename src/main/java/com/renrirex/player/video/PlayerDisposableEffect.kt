package com.renrirex.player.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.ui.PlayerView

@OptIn(UnstableApi::class)
internal class PlayerDisposableEffect(
    private val exoPlayer: ExoPlayer,
    private val listener: PlayerEventListener,
    private val adsLoader: ImaAdsLoader?,
    private val playerView: PlayerView,
    private val ownsPlayer: () -> Boolean,
    private val keepPlayerOnDispose: () -> Boolean,
    private val stopPlaybackBeforeDispose: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        // Removed first so the pause and stop below do not emit analytics or position callbacks.
        exoPlayer.removeListener(listener)
        // Detach IMA and the view from the player before it is released.
        try {
            adsLoader?.setPlayer(null)
            // Do not keep the last video frame once the player is cleared.
            playerView.setKeepContentOnPlayerReset(false)
            playerView.player = null
        } catch (e: Exception) {
            // Best-effort; the remaining dispose steps still run.
        }
        // Release only a player this effect owns and is not asked to keep; otherwise only the view
        // and IMA are detached.
        if (ownsPlayer() && !keepPlayerOnDispose()) {
            if (stopPlaybackBeforeDispose) {
                exoPlayer.pause()
                exoPlayer.playWhenReady = false
                exoPlayer.volume = 0f
                exoPlayer.stop()
            }
            exoPlayer.release()
        }
        // The ads loader is released in every case, even when the player is kept.
        adsLoader?.release()
    }
}
