/*
 * Creates ReplayViewModel for the Android ViewModelProvider by resolving each constructor argument
 * from the DiModule it was built with, which in livestreamReplayScope is the replay module. The
 * qualifier strings used here (embedInstanceId, playId, HIGHLIGHT_PRODUCT_EVENTS_REPOSITORY and
 * the story-block Boolean qualifiers) must match the names the bindings were registered under.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.feed.Streamable
import com.zendevia.datatracking.EventTracker
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamEventPayloadBuilder
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.LoadReplayCachesUseCase
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.ProceedReplayEventsPositionUseCase
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.ResetReplayEventsToPositionUseCase
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository

/**
 * Holds the module it resolves from, and the ParametersHolder handed in by the factories entry in
 * livestreamReplayScope.
 */
internal class ReplayViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule,
) : ViewModelProvider.Factory {

    /**
     * Returns a ReplayViewModel whatever modelClass is requested, through an unchecked cast to T.
     * Each call resolves its dependencies again: factoryProvide bindings such as TimeHelper and
     * the three use cases yield new instances, while single bindings are shared with the rest of
     * the scope. The Boolean qualifiers are keyed with javaObjectType, the boxed Boolean class, so
     * they match bindings stored as objects. LivestreamEventPayloadBuilder is passed directly as
     * an object rather than resolved from the module.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ReplayViewModel(
            embedInstanceId = module.provide(createKey("embedInstanceId", String::class.java), ParametersHolder()),
            playId = module.provide(createKey("playId", String::class.java), ParametersHolder()),
            streamable = module.provide(createKey("", Streamable::class.java), ParametersHolder()),
            loadReplayCachesUseCase = module.provide(
                createKey("", LoadReplayCachesUseCase::class.java),
                ParametersHolder()
            ),
            proceedReplayEventsPositionUseCase = module.provide(
                createKey("", ProceedReplayEventsPositionUseCase::class.java),
                ParametersHolder()
            ),
            resetReplayEventsToPositionUseCase = module.provide(
                createKey("", ResetReplayEventsToPositionUseCase::class.java),
                ParametersHolder()
            ),
            highlightProductEventsRepository = module.provide(
                createKey("HIGHLIGHT_PRODUCT_EVENTS_REPOSITORY", HighlightProductEventsRepository::class.java),
                ParametersHolder()
            ),
            logger = module.provide(createKey("", LivestreamLogger::class.java), ParametersHolder()),
            eventTracker = module.provide(createKey("", EventTracker::class.java), ParametersHolder()),
            livestreamEventPayloadBuilder = LivestreamEventPayloadBuilder,
            timeHelper = module.provide(createKey("", TimeHelper::class.java), ParametersHolder()),
            storyBlockCompactStateProvider = module.provide(
                createKey("", StoryBlockCompactStateProvider::class.java),
                ParametersHolder()
            ),
            storyBlockObservable = module.provide(createKey("", StoryBlockObservable::class.java), ParametersHolder()),
            detailsRepository = module.provide(
                createKey("", LivestreamDetailsRepository::class.java),
                ParametersHolder()
            ),
            pipObservable = module.provide(createKey("", PipObservable::class.java), ParametersHolder()),
            enableAutoPlayInStoryBlock = module.provide(
                createKey("STORY_BLOCK_ENABLE_AUTO_PLAY_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder()
            ),
            handleAppearanceManually = module.provide(
                createKey("MANUALLY_HANDLE_STORYBLOCK_APPEARANCE_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder()
            ),
            playerSharedViewModel = module.provide(createKey("", PlayerSharedViewModel::class.java), ParametersHolder()),
            fullscreenStateHolder = module.provide(createKey("", FullscreenStateHolder::class.java), ParametersHolder())
        ) as T
    }
}
