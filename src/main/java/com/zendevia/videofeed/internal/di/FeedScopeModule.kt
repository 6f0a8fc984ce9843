/*
 * Registers a feed view's dependencies in the DiScope it is handed: first the view's own single
 * bindings, then nine shared service modules. Each factory lambda asks for its collaborators
 * through get() or provide(), so whatever type it asks for must be resolvable in this scope by the
 * time that binding is first requested. Several bindings share instances through the scope. The
 * analytics mapper, orchestrator, controller and view model are chained by their constructor
 * arguments, so one view model ends up tied to one controller, orchestrator and autoplay
 * observable per scope.
 */
package com.zendevia.videofeed.internal.di

import com.zendevia.common.di.ParentScopeHolder
import com.zendevia.common.playerCoreScopedModule
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.dataTrackingServiceScopedModule
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.error.errorReportingServiceScopedModule
import com.zendevia.ads.adsServiceScopedModule
import com.zendevia.feed.feedServiceScopedModule
import com.zendevia.imageloading.firework.imageLoaderModule
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.GlobalAudioManager
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable
import com.zendevia.player.common.storyblock.storyBlockFeatureScopedModule
import com.zendevia.player.pager.feedViewDataScopedModule
import com.zendevia.player.player.state.StartEventStateContainer
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.videofeed.internal.VideoFeedController
import com.zendevia.videofeed.internal.VideoFeedViewModel
import com.zendevia.viewoptions.ViewOptions
import com.zendevia.viewoptions.ViewOptionsScopedModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Fills a feed view's scope: the view's own bindings (its embed id, view options, view model,
 * autoplay players), then the service modules its feed, tracking and player share. The
 * full-screen player opened from the feed resolves through this scope too.
 */
internal class FeedScopeModule(
    private val embedInstanceId: String,
    private val viewOptions: ViewOptions,
) : (DiScope) -> Unit {

    /**
     * Runs once per scope it is applied to, so each feed scope gets its own copies of every single
     * binding below.
     */
    override fun invoke(scope: DiScope) {
        scope.module {
            // The id is bound under the "embedInstanceId" qualifier, so a String lookup must name
            // that qualifier to get it; the other bindings use the empty qualifier.
            singleProvide(String::class.java, "embedInstanceId") { embedInstanceId }
            singleProvide(ViewOptions::class.java, "") { viewOptions }
            // The IO coroutine scope is made lazily, once per feed scope, and is found only under
            // this qualifier.
            singleProvide(CoroutineScope::class.java, "COROUTINE_SCOPE_IO_QUALIFIER") { CoroutineScope(Dispatchers.IO) }
            singleProvide(EventFilterDataStore::class.java, "") { EventFilterDataStore() }
            singleProvide(ParentScopeHolder::class.java, "") { ParentScopeHolder() }
            singleProvide(AutoPlayStatusObservable::class.java, "") { AutoPlayStatusObservable() }
            // The players made in this scope (the feed's and its full-screen pages') report their starts here.
            singleProvide(StartEventStateContainer::class.java, "") { StartEventStateContainer() }
            // Picks the starting mute state. If the global remember flag is true, the user's last
            // mute choice from GlobalAudioManager wins; otherwise the global mute-on-launch flag
            // decides. For example, with remember true and userMuteState false, the feed starts
            // unmuted even when mute-on-launch is true.
            singleProvide(AudioStateObservable::class.java, "") {
                val globalAudioManager = get<GlobalAudioManager>()
                // Both global keys use the boxed Boolean class, because generic provide<Boolean>
                // lookups resolve java.lang.Boolean rather than the primitive type.
                val remembered = createKey("REMEMBER_USER_AUDIO_STATE_QUALIFIER", Boolean::class.javaObjectType)
                val muteOnLaunch = if (GlobalDiScope.provide<Boolean>(remembered)) {
                    globalAudioManager.userMuteState
                } else {
                    GlobalDiScope.provide<Boolean>(createKey("MUTE_ON_LAUNCH_QUALIFIER", Boolean::class.javaObjectType))
                }
                AudioStateObservable(muteOnLaunch, globalAudioManager, embedInstanceId)
            }
            singleProvide(AnalyticsEventsMapper::class.java, "") {
                // Gets the same AutoPlayStatusObservable single that this scope binds above.
                AnalyticsEventsMapper(get<FeedResourceInfoProvider>(), embedInstanceId, get<AutoPlayStatusObservable>())
            }
            singleProvide(VideoAnalystsReporter::class.java, "") { VideoAnalystsReporter(get()) }
            singleProvide(PlayerOrchestrator::class.java, "") {
                // The orchestrator is given this scope's id as its parent scope id.
                PlayerOrchestrator(
                    parentScopeId = scope.scopeId,
                    livestreamPlayerFactory = get(),
                    hostAppAnalyticsReporter = get(),
                    analyticsEventsMapper = get(),
                    videoAnalystsReporter = get(),
                )
            }
            singleProvide(AutoplayPlayerManager::class.java, "") { AutoplayPlayerManager(get()) }
            singleProvide(VideoFeedController::class.java, "") {
                VideoFeedController(embedInstanceId, get(), get(), get(), get(), get())
            }
            singleProvide(VideoFeedViewModel::class.java, "") {
                // Uses the same empty-qualifier key the controller is bound under just above, so
                // the view model shares the scope's single controller.
                VideoFeedViewModel(get(), provide(createKey("", VideoFeedController::class.java), ParametersHolder()))
            }
        }
        // The shared service modules are added after the view's own bindings.
        scope.module(imageLoaderModule)
        scope.module(feedViewDataScopedModule)
        scope.module(ViewOptionsScopedModule)
        scope.module(playerCoreScopedModule)
        scope.module(adsServiceScopedModule)
        scope.module(dataTrackingServiceScopedModule)
        scope.module(feedServiceScopedModule)
        scope.module(errorReportingServiceScopedModule)
        scope.module(storyBlockFeatureScopedModule)
    }
}
