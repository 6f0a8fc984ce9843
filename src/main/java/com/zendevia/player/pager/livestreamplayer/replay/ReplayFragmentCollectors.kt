package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.RepeatMode
import kotlinx.coroutines.flow.FlowCollector

/** The feed's first and last items decide which of the previous and next arrows show. */
internal fun lastFeedItemCollector(fragment: ReplayFragment): suspend (PlayerSharedViewModel.FeedElementState) -> Unit =
    { fragment.previousNextVideoLayoutManager.onLastFeedItemChanged(it) }

/** Any shared action re-syncs the subtitle toggle with the current subtitle language. */
internal fun playerActionCollector(fragment: ReplayFragment) = FlowCollector<PlayerSharedViewModel.Action> {
    fragment.subtitleToggle.init(!fragment.subtitleHelper.currentSubtitleLanguage.isNullOrEmpty())
}

/** With touch exploration on, the replay repeats instead of paging on. */
internal fun onAccessibilityStateChanged(isEnabled: Boolean, fragment: ReplayFragment) {
    fragment.videoPlayerView.setRepeatMode(
        if (isEnabled) RepeatMode.ONE else fragment.playerSharedViewModel.repeatMode,
    )
}
