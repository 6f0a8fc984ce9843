package com.zendevia.ads.player.ima.internal

import androidx.lifecycle.ViewModel
import com.zendevia.common.feed.Video
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.widget.more.MoreOptionsViewHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The IMA ad page's state: the ad video played before content, whether the page is shown and the
 * shopping sheet open, and the states that keep its player paused (the more-options menu open, a
 * compact story block out of full screen).
 */
internal class ImaViewModel(
    val feedElement: Video,
    val fragmentVisibility: MoreOptionsViewHelper,
    val fullscreenState: FullscreenStateHolder,
    val compactStoryBlockState: StoryBlockCompactStateProvider,
) : ViewModel() {
    // Unlimited and in order: a hide dispatches several actions at once, all of which must run.
    private val _actions = Channel<ImaAction>(Channel.UNLIMITED)
    val actions: Flow<ImaAction> = _actions.receiveAsFlow()

    /** Whether the page was last reported visible. */
    val visible = AtomicBoolean(false)

    var shoppingOpen = false

    fun dispatch(action: ImaAction) {
        _actions.trySend(action)
    }
}
