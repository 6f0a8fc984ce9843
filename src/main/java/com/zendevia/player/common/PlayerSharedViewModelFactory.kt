/*
 * Builds a PlayerSharedViewModel by resolving each of its constructor arguments from a DiModule.
 * The factory is itself a function from ParametersHolder to the view model, so it can be passed
 * wherever such a function is expected. Each lookup uses a key made from a qualifier string and a
 * class. The qualifier is empty where the class alone identifies the dependency, and named where
 * several values share a type such as Boolean.
 */
package com.zendevia.player.common

import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.common.feed.FeedResource
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.error.FwErrorReporter
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.common.analytics.VideoFinishedReporter
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.player.state.StartEventStateContainer

/**
 * Keeps only the DI module and caches nothing, so each invoke repeats every lookup. Whether two
 * calls return the same PipObservable or other instance depends on how those bindings are
 * registered in the module.
 */
internal class PlayerSharedViewModelFactory(
    private val diModule: DiModule
) : Function1<ParametersHolder, PlayerSharedViewModel> {
    /**
     * The incoming params are not used. Each lookup gets its own new, empty ParametersHolder, so
     * callers cannot pass per-call arguments through this factory. Lookups run top to bottom in
     * the order the named arguments are written.
     */
    override fun invoke(params: ParametersHolder): PlayerSharedViewModel {
	    // Qualifier strings must match the ones the bindings were registered with. The three
	    // Boolean flags are told apart only by qualifier. For example, the value bound under
	    // AUTO_PLAY_ON_COMPLETE_QUALIFIER becomes autoPlayOnComplete, and the one under
	    // PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER becomes isPlayPauseButtonVisible.
	    // Swapping two of these qualifiers would still compile and would silently exchange the
	    // settings. In the same way, embedInstanceId is the String bound under the embedInstanceId
	    // qualifier. Named arguments tie each value to its parameter, whatever order they are
	    // written in.
	    return PlayerSharedViewModel(
	        feedResource = this.diModule.provide<FeedResource>(
		        key = createKey("", FeedResource::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        errorReporter = this.diModule.provide<FwErrorReporter>(
		        key = createKey("", FwErrorReporter::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        eventTracker = this.diModule.provide<EventTracker>(
		        key = createKey("", EventTracker::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        playerOrchestrator = this.diModule.provide<PlayerOrchestrator>(
		        key = createKey("", PlayerOrchestrator::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        playerFeedElementRepository = this.diModule.provide<PlayerFeedElementRepository>(
		        key = createKey("", PlayerFeedElementRepository::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        autoPlayOnComplete = this.diModule.provide<Boolean>(
		        key = createKey("AUTO_PLAY_ON_COMPLETE_QUALIFIER", Boolean::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        enableAutoPauseInStoryBlock = this.diModule.provide<Boolean>(
		        key = createKey("STORY_BLOCK_ENABLE_AUTO_PAUSE_QUALIFIER", Boolean::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        isPlayPauseButtonVisible = this.diModule.provide<Boolean>(
		        key = createKey("PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER", Boolean::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        storyBlockCompactStateProvider = this.diModule.provide<StoryBlockCompactStateProvider>(
		        key = createKey("", StoryBlockCompactStateProvider::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        pipObservable = this.diModule.provide<PipObservable>(
		        key = createKey("", PipObservable::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        storyBlockObservable = this.diModule.provide<StoryBlockObservable>(
		        key = createKey("", StoryBlockObservable::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        storyBlockCommander = this.diModule.provide<StoryBlockCommander>(
		        key = createKey("", StoryBlockCommander::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        embedInstanceId = this.diModule.provide<String>(
		        key = createKey("embedInstanceId", String::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        feedResourceInfoProvider = this.diModule.provide<FeedResourceInfoProvider>(
		        key = createKey("", FeedResourceInfoProvider::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        videoFinishedReporter = this.diModule.provide<VideoFinishedReporter>(
		        key = createKey("", VideoFinishedReporter::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        analyticsEventsMapper = this.diModule.provide<AnalyticsEventsMapper>(
		        key = createKey("", AnalyticsEventsMapper::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        videoAnalystsReporter = this.diModule.provide<VideoAnalystsReporter>(
		        key = createKey("", VideoAnalystsReporter::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        eventFilterDataStore = this.diModule.provide<EventFilterDataStore>(
		        key = createKey("", EventFilterDataStore::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        startEventStateContainer = this.diModule.provide<StartEventStateContainer>(
		        key = createKey("", StartEventStateContainer::class.java),
		        parametersHolder = ParametersHolder()
	        ),
	        hostAppAnalyticsReporter = this.diModule.provide<HostAppAnalyticsReporter>(
		        key = createKey("", HostAppAnalyticsReporter::class.java),
		        parametersHolder = ParametersHolder()
	        ),
        )
    }
}
