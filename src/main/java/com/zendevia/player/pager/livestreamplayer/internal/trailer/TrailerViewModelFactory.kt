/*
 * Builds TrailerViewModel for a ViewModelProvider by pulling each constructor argument out of the
 * given DI module. Every value is looked up with a key made from a qualifier and a class. The
 * qualifiers "playId" and "feedElementId" match the strings bound in livestreamTrailerScope, and
 * type-only bindings use an empty qualifier. The module must already hold every requested key,
 * because all lookups run inside create.
 */
package com.zendevia.player.pager.livestreamplayer.internal.trailer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zendevia.common.player.LivestreamCountDownOption
import com.zendevia.datatracking.EventTracker
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamEventPayloadBuilder
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper

/**
 * A implementation of [ViewModelProvider.Factory] which is used to create [TrailerViewModel] from
 * the [ViewModelProvider]
 */
internal class TrailerViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked, so any requested class gets a TrailerViewModel cast to T; the
     * suppression covers that unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each lookup passes a new, empty ParametersHolder, so bindings are resolved without
        // call-specific parameters.
        val embedInstanceId: String = module.provide(createKey("embedInstanceId", String::class.java), ParametersHolder())

        // The Boolean flags are looked up with Boolean::class.javaObjectType, the boxed
        // java.lang.Boolean class, so their keys match only if they were registered with that same
        // class. LivestreamEventPayloadBuilder is passed directly as an object instead of being
        // taken from the module.
        return TrailerViewModel(
            embedInstanceId = embedInstanceId,
            playId = module.provide(createKey("playId", String::class.java), ParametersHolder()),
            livestreamId = module.provide(createKey("feedElementId", String::class.java), ParametersHolder()),
            storyBlockCompactStateProvider = module.provide(
                createKey("", StoryBlockCompactStateProvider::class.java), ParametersHolder()
            ),
            storyBlockObservable = module.provide(createKey("", StoryBlockObservable::class.java), ParametersHolder()),
            livestreamCountDownOption = module.provide(createKey("", LivestreamCountDownOption::class.java), ParametersHolder()),
            timeHelper = module.provide(createKey("", TimeHelper::class.java), ParametersHolder()),
            playerFeedElementRepository = module.provide(
                createKey("", PlayerFeedElementRepository::class.java), ParametersHolder()
            ),
            eventTracker = module.provide(createKey("", EventTracker::class.java), ParametersHolder()),
            livestreamEventPayloadBuilder = LivestreamEventPayloadBuilder,
            enableAutoPlayInStoryBlock = module.provide(
                createKey("STORY_BLOCK_ENABLE_AUTO_PLAY_QUALIFIER", Boolean::class.javaObjectType), ParametersHolder()
            ),
            handleAppearanceManually = module.provide(
                createKey("MANUALLY_HANDLE_STORYBLOCK_APPEARANCE_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder()
            ),
            fullscreenStateHolder = module.provide(createKey("", FullscreenStateHolder::class.java), ParametersHolder()),
            detailsRepository = module.provide(
                createKey("", LivestreamDetailsRepository::class.java), ParametersHolder()
            ),
        ) as T
    }

}
