package com.zendevia.storyblock.internal

import androidx.lifecycle.ViewModel
import com.zendevia.error.FwErrorReporter
import com.zendevia.feed.FeedRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.storyblock.StoryBlockCommander

/** The story block's view model, over its feed, error reporter, shared player and commander. */
internal class StoryBlockViewModel(
    val feedRepository: FeedRepository,
    val fwErrorReporter: FwErrorReporter,
    val sharedViewModel: PlayerSharedViewModel,
    val commander: StoryBlockCommander,
) : ViewModel()
