package com.zendevia.ads.player.fwai.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.feed.Video
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.widget.more.MoreOptionsViewHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The FWAI ad page's state: the ad video, whether the page is shown, and the states that keep its
 * player paused (the more-options menu open, a compact story block out of full screen).
 */
internal class FwaiViewModel(
    val video: Video,
    val visibilityTracker: MoreOptionsViewHelper,
    val fullscreenState: FullscreenStateHolder,
    val compactState: StoryBlockCompactStateProvider,
) : ViewModel() {
    private val _actionFlow = MutableSharedFlow<FwaiEvent>()
    val actionFlow: SharedFlow<FwaiEvent> = _actionFlow

    /** Whether the page was last reported visible. */
    val visible = AtomicBoolean(false)

    fun send(event: FwaiEvent) {
        viewModelScope.launch { _actionFlow.emit(event) }
    }
}
