/*
 * A frame layout that classifies how the player is shown (auto-play, minimized, full screen or
 * default) and reports each result to its subclass. Classification reruns on every size change,
 * and also on each resumed event from the player it observes once initPlayer has run. The first
 * state computed on resume is kept as the initial state.
 */
package com.zendevia.player.player.layout

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.zendevia.player.lifecycle.PlaybackEventObserver
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.player.player.Player

abstract class FwPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), PlaybackEventObserver {
    abstract val exoPlayerView: PlayerView
    var player: Player? = null
    var initialVideoPlayerLayoutState: VideoPlayerLayoutState? = null
        private set
    var videoPlayerLayoutState: VideoPlayerLayoutState = VideoPlayerLayoutState.DEFAULT
        private set

    internal fun initPlayer(player: Player) {
        player.registerObserver(this)
        this.player = player
    }

    abstract fun onPlayerLayoutStateReevaluated(playerLayoutState: VideoPlayerLayoutState)

    override fun onPlayerEvent(playerEvent: PlayerEvent) {
        when (playerEvent) {
            is PlayerEvent.OnResumed -> {
                // On resume the sizes default to zero, so the shrink check (0 < 0) cannot match,
                // and only auto-play, picture-in-picture or full width decide the state.
                revaluatePlayerLayoutState()
                if (initialVideoPlayerLayoutState == null) {
                    initialVideoPlayerLayoutState = videoPlayerLayoutState
                }
            }
            else -> {}
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        revaluatePlayerLayoutState(w, h, oldw, oldh)
    }

    private fun revaluatePlayerLayoutState(w: Int = 0, h: Int = 0, oldw: Int = 0, oldh: Int = 0) {
        val playerLayoutState = detectPlayerLayoutState(w, h, oldw, oldh)
        // The subclass is told on every reevaluation, even when nothing changed; only the stored
        // state skips an identical value.
        onPlayerLayoutStateReevaluated(playerLayoutState)
        if (videoPlayerLayoutState == playerLayoutState) return
        videoPlayerLayoutState = playerLayoutState
    }

    private fun detectPlayerLayoutState(
        w: Int = 0,
        h: Int = 0,
        oldw: Int = 0,
        oldh: Int = 0
    ): VideoPlayerLayoutState {
        // Order sets priority: auto-play beats picture-in-picture, and a shrink in both
        // dimensions, such as 1080x1920 to 540x960, yields default before the full-width check
        // runs.
        when {
            isAutoPlay() -> return VideoPlayerLayoutState.AUTO_PLAY

            isInPipMode() -> return VideoPlayerLayoutState.MINIMIZED

            w < oldw && h < oldh -> return VideoPlayerLayoutState.DEFAULT

            isFullScreenWidth() -> return VideoPlayerLayoutState.FULL_SCREEN
        }
        return VideoPlayerLayoutState.DEFAULT
    }

    private fun isAutoPlay(): Boolean {
        return player?.isAutoPlay() ?: false
    }

    private fun isInPipMode(): Boolean {
        // Requires the view's context to be an Activity; any other context makes this cast throw.
        return (context as Activity).isInPictureInPictureMode
    }

    private fun isFullScreenWidth(): Boolean {
        // Full screen means the view is exactly as wide as the window's decor view.
        val parentWidth = (context as Activity).window.decorView.width
        return parentWidth == width
    }
}
