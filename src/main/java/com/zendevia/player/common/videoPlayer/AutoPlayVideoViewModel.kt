package com.zendevia.player.common.videoPlayer

import androidx.lifecycle.ViewModel
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable

/**
 * The autoplay rules a video page's view model shares: the playing state saved on pause, and
 * when a story block lets the page resume or start by itself.
 */
abstract class AutoPlayVideoViewModel internal constructor(
    private val storyBlockObservable: StoryBlockObservable,
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val enableAutoPlayInStoryBlock: Boolean,
    private val manuallyHandleLifecycle: Boolean,
) : ViewModel() {

    /** Whether the page was playing when it was last paused; a resume plays only then. */
    var wasPlayingBeforeOnPause: Boolean = false

    /** A story block playing in picture in picture keeps the state saved before. */
    val isStoryBlockAndPIPOpened: Boolean
        get() = storyBlockObservable.isStoryBlock && storyBlockObservable.isInPiPMode

    /** False only while a compact story block is in full screen, where the full-screen page plays. */
    protected fun shouldResumeIfStoryBlock(): Boolean =
        !storyBlockObservable.isInFullscreen || !storyBlockCompactStateProvider.isInCompactStoryBlockView()

    /**
     * A compact story block starts by itself when autoplay is on, and, when the host handles its
     * appearance, only once the host has broken that manual state.
     */
    protected fun shouldAutoPlayIfInStoryCompactMode(): Boolean =
        enableAutoPlayInStoryBlock && (!manuallyHandleLifecycle || storyBlockObservable.isManuallyHandleAppearanceBreak)
}
