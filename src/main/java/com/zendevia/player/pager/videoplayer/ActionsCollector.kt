package com.zendevia.player.pager.videoplayer

import com.zendevia.common.isTalkbackEnabled
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.pager.videoplayer.internal.VideoPlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Carries out the video page view model's actions on [fragment]'s player and CTA button. */
internal class ActionsCollector(
    private val fragment: VideoPlayerFragment,
) : FlowCollector<VideoPlayerViewModel.Action> {

    override suspend fun emit(value: VideoPlayerViewModel.Action) = with(fragment) {
        when (value) {
            is VideoPlayerViewModel.Action.Prepare -> {
                // Story block auto-pause wins and disables looping; with TalkBack on the video
                // loops, else the shared repeat mode applies.
                videoPlayerView.setRepeatMode(
                    when {
                        viewModel.isStoryBlockAutoPause -> RepeatMode.NONE
                        context.isTalkbackEnabled() -> RepeatMode.ONE
                        else -> playerSharedViewModel.repeatMode
                    }
                )
                videoPlayerView.prepare(value.playable, value.playWhenReady)
            }
            // An open shopping sheet keeps the video paused.
            is VideoPlayerViewModel.Action.Start -> if (!isShoppingOpen) videoPlayerView.play()
            is VideoPlayerViewModel.Action.Pause -> videoPlayerView.pause()
            is VideoPlayerViewModel.Action.Resume -> videoPlayerView.resume()
            is VideoPlayerViewModel.Action.SeekTo -> videoPlayerView.seekTo(value.position)
            is VideoPlayerViewModel.Action.ReportVisibilityToCta ->
                binding.ctaButton.onPlayerVisibilityChanged(value.isVisible)
        }
    }
}
