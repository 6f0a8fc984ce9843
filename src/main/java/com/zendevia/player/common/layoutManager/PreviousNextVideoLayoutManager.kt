package com.zendevia.player.common.layoutManager

import android.view.View
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.R
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding
import com.zendevia.player.common.videoPlayer.VideoPlayerView

/**
 * The previous and next arrows of a video page. They stand in for the swipe while TalkBack is on,
 * and are hidden when the player repeats its only video.
 */
internal class PreviousNextVideoLayoutManager(
    private val feedElementId: String,
    private val videoPlayerView: VideoPlayerView?,
    private val repeatModeProvider: () -> RepeatMode,
    private val isTalkbackEnabledProvider: () -> Boolean,
    PreviousNextVideoBinding: FwPlayerCommonNextPreviousVideoBinding,
    private val onPreviousNextVideoClickListener: OnPreviousNextVideoClickListener,
) {

    interface OnPreviousNextVideoClickListener {
        fun onPreviousVideoClicked()

        fun onNextVideoClicked()
    }

    private val binding = PreviousNextVideoBinding
    private var feedElementState = PlayerSharedViewModel.FeedElementState()

    init {
        binding.imgArrowPrevVideo.setImageResource(R.drawable.fw_player_common__play_prev)
        binding.imgArrowNextVideo.setImageResource(R.drawable.fw_player_common__play_next)
        binding.imgArrowPrevVideo.contentDescription =
            binding.root.context.getString(R.string.fw_player_common__talkback_playback_previous_btn)
        binding.imgArrowNextVideo.contentDescription =
            binding.root.context.getString(R.string.fw_player_common__talkback_playback_next_btn)
        binding.imgArrowPrevVideo.setOnClickListener { onPreviousNextVideoClickListener.onPreviousVideoClicked() }
        binding.imgArrowNextVideo.setOnClickListener { onPreviousNextVideoClickListener.onNextVideoClicked() }
        updateVisibility()
    }

    /**
     * Shows the arrows only while TalkBack is on and the feed has other videos to go to; the first
     * video has no previous arrow and the last no next one.
     */
    fun updateVisibility() {
        val visible = isTalkbackEnabledProvider() && repeatModeProvider() != RepeatMode.ONE
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
        binding.imgArrowPrevVideo.visibility =
            if (feedElementId != feedElementState.firstFeedElementId) View.VISIBLE else View.GONE
        binding.imgArrowNextVideo.visibility =
            if (feedElementId != feedElementState.lastFeedElementId) View.VISIBLE else View.GONE
    }

    /** The arrows follow TalkBack: shown while it is on. */
    fun onTalkbackStateChanged(isEnabled: Boolean) = updateVisibility()

    fun onLastFeedItemChanged(feedElementState: PlayerSharedViewModel.FeedElementState) {
        this.feedElementState = feedElementState
        updateVisibility()
    }
}
