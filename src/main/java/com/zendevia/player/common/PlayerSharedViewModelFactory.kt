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
 * Builds a PlayerSharedViewModel by resolving every constructor dependency from diModule. As a
 * Function1 it can be passed wherever a (ParametersHolder) -> PlayerSharedViewModel factory is
 * expected.
 */
internal class PlayerSharedViewModelFactory(
    private val diModule: DiModule
) : Function1<ParametersHolder, PlayerSharedViewModel> {
    /**
     * The incoming params are not forwarded. Each dependency is resolved with a new
     * ParametersHolder, and all of them are looked up again on every call.
     */
    override fun invoke(params: ParametersHolder): PlayerSharedViewModel {
	    // The three Boolean flags share one type, so only the qualifier name in each key tells
	    // them apart. embedInstanceId is likewise picked by name among String bindings. Swapping
	    // two qualifier names still compiles but silently swaps the behaviour, so a new Boolean or
	    // String parameter needs its own qualifier. Named arguments make the argument order
	    // irrelevant.
	    return PlayerSharedViewModel(
	        feedResource = this.diModule.provide<FeedResource>(
		        key = createKey("", FeedResource::class.java),
		        parameters = ParametersHolder()
	        ),
	        fwErrorReporter = this.diModule.provide<FwErrorReporter>(
		        key = createKey("", FwErrorReporter::class.java),
		        parameters = ParametersHolder()
	        ),
	        eventTracker = this.diModule.provide<EventTracker>(
		        key = createKey("", EventTracker::class.java),
		        parameters = ParametersHolder()
	        ),
	        playerOrchestrator = this.diModule.provide<PlayerOrchestrator>(
		        key = createKey("", PlayerOrchestrator::class.java),
		        parameters = ParametersHolder()
	        ),
	        playerFeedElementRepository = this.diModule.provide<PlayerFeedElementRepository>(
		        key = createKey("", PlayerFeedElementRepository::class.java),
		        parameters = ParametersHolder()
	        ),
	        autoPlayOnComplete = this.diModule.provide<Boolean>(
		        key = createKey("AUTO_PLAY_ON_COMPLETE_QUALIFIER", Boolean::class.java),
		        parameters = ParametersHolder()
	        ),
	        storyBlockAutomaticallyPauseContentWhenClicked = this.diModule.provide<Boolean>(
		        key = createKey("STORY_BLOCK_ENABLE_AUTO_PAUSE_QUALIFIER", Boolean::class.java),
		        parameters = ParametersHolder()
	        ),
	        isPlayPauseButtonInVideoShowPermanently = this.diModule.provide<Boolean>(
		        key = createKey("PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER", Boolean::class.java),
		        parameters = ParametersHolder()
	        ),
	        storyBlockCompactStateProvider = this.diModule.provide<StoryBlockCompactStateProvider>(
		        key = createKey("", StoryBlockCompactStateProvider::class.java),
		        parameters = ParametersHolder()
	        ),
	        pipObservable = this.diModule.provide<PipObservable>(
		        key = createKey("", PipObservable::class.java),
		        parameters = ParametersHolder()
	        ),
	        storyBlockObservable = this.diModule.provide<StoryBlockObservable>(
		        key = createKey("", StoryBlockObservable::class.java),
		        parameters = ParametersHolder()
	        ),
	        storyBlockCommander = this.diModule.provide<StoryBlockCommander>(
		        key = createKey("", StoryBlockCommander::class.java),
		        parameters = ParametersHolder()
	        ),
	        embedInstanceId = this.diModule.provide<String>(
		        key = createKey("embedInstanceId", String::class.java),
		        parameters = ParametersHolder()
	        ),
	        feedResourceInfoProvider = this.diModule.provide<FeedResourceInfoProvider>(
		        key = createKey("", FeedResourceInfoProvider::class.java),
		        parameters = ParametersHolder()
	        ),
	        videoFinishedReporter = this.diModule.provide<VideoFinishedReporter>(
		        key = createKey("", VideoFinishedReporter::class.java),
		        parameters = ParametersHolder()
	        ),
	        analyticsEventsMapper = this.diModule.provide<AnalyticsEventsMapper>(
		        key = createKey("", AnalyticsEventsMapper::class.java),
		        parameters = ParametersHolder()
	        ),
	        videoAnalystsReporter = this.diModule.provide<VideoAnalystsReporter>(
		        key = createKey("", VideoAnalystsReporter::class.java),
		        parameters = ParametersHolder()
	        ),
	        eventFilterDataStore = this.diModule.provide<EventFilterDataStore>(
		        key = createKey("", EventFilterDataStore::class.java),
		        parameters = ParametersHolder()
	        ),
	        startEventStateContainer = this.diModule.provide<StartEventStateContainer>(
		        key = createKey("", StartEventStateContainer::class.java),
		        parameters = ParametersHolder()
	        ),
	        hostAppAnalyticsReporter = this.diModule.provide<HostAppAnalyticsReporter>(
		        key = createKey("", HostAppAnalyticsReporter::class.java),
		        parameters = ParametersHolder()
	        ),
        )
    }
}
