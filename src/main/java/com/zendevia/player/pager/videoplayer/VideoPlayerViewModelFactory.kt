/*
 * Creates the video player view model by pulling each constructor argument out of a DI module. The
 * module is stored at construction and queried only when create runs. Each lookup passes a new
 * empty ParametersHolder, and the stored paramsHolder is not used in create.
 */
package com.zendevia.player.pager.videoplayer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.datatracking.EventTracker
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.widget.more.MoreOptionsViewHelper
import com.zendevia.player.pager.videoplayer.internal.VideoPlayerViewModel

/**
 * This Android ViewModelProvider.Factory is backed by the module it receives, and the
 * videoPlayerFeatureScope factory entry passes its own module here.
 */
internal class VideoPlayerViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule,
) : ViewModelProvider.Factory {
    /**
     * It ignores modelClass and always returns a VideoPlayerViewModel cast unchecked to T. The
     * arguments are positional, so their order must follow the view model constructor.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each flag lookup uses Boolean::class.javaObjectType, so its key carries the boxed
        // java.lang.Boolean class rather than the primitive boolean class. The String lookups for
        // embedInstanceId, playId and feedElementId tell the several String bindings apart only by
        // qualifier.
        return VideoPlayerViewModel(
            module.provide(createKey("embedInstanceId", String::class.java), ParametersHolder()),
            module.provide(createKey("playId", String::class.java), ParametersHolder()),
            module.provide(createKey("feedElementId", String::class.java), ParametersHolder()),
            module.provide(createKey("", MoreOptionsViewHelper::class.java), ParametersHolder()),
            module.provide(createKey("", StoryBlockCompactStateProvider::class.java), ParametersHolder()),
            module.provide(createKey("", StoryBlockObservable::class.java), ParametersHolder()),
            module.provide(createKey("", PlayerFeedElementRepository::class.java), ParametersHolder()),
            module.provide(createKey("", EventTracker::class.java), ParametersHolder()),
            module.provide<Boolean>(
                createKey("STORY_BLOCK_ENABLE_AUTO_PLAY_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder(),
            ),
            module.provide<Boolean>(
                createKey("STORY_BLOCK_ENABLE_AUTO_PAUSE_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder(),
            ),
            module.provide<Boolean>(
                createKey("PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder(),
            ),
            module.provide<Boolean>(
                createKey("MANUALLY_HANDLE_STORYBLOCK_APPEARANCE_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder(),
            ),
            module.provide(createKey("", FullscreenStateHolder::class.java), ParametersHolder())
        ) as T
    }
}
