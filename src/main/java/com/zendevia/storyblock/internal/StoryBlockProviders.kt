/*
 * The DI module calls these functions with a ParametersHolder to build the story block scope's
 * objects, and none of them reads its parameters. The object providers need nothing else. The
 * class providers resolve their dependencies from the module when invoked, so entries such as the
 * "embedInstanceId" string, the feed resource info and the global audio manager must already be
 * bound. PlayerOrchestratorProvider also takes the DI scope, whose id it passes to the
 * orchestrator.
 */
package com.zendevia.storyblock.internal

import com.zendevia.common.di.ParentScopeHolder
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.Presentation
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.GlobalAudioManager
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// The story block scope's providers that StoryBlockModuleConfig binds.

internal object PresentationProvider : (ParametersHolder) -> Presentation {
    /**
     * Every call gives the same constant, so the analytics built in this scope are marked as
     * coming from a story block.
     */
    override fun invoke(parameters: ParametersHolder): Presentation = Presentation.STORY_BLOCK
}

internal object EventFilterDataStoreProvider : (ParametersHolder) -> EventFilterDataStore {
    /**
     * Each call builds a new store; whether it is shared depends on how the module binds this
     * provider.
     */
    override fun invoke(parameters: ParametersHolder): EventFilterDataStore = EventFilterDataStore()
}

internal object ParentScopeHolderProvider : (ParametersHolder) -> ParentScopeHolder {
    override fun invoke(parameters: ParametersHolder): ParentScopeHolder = ParentScopeHolder()
}

internal object CoroutineScopeProvider : (ParametersHolder) -> CoroutineScope {
    /**
     * CoroutineScope adds its own Job, so the scope can be cancelled as a unit. Its work runs on
     * the IO dispatcher, and nothing here cancels it.
     */
    override fun invoke(parameters: ParametersHolder): CoroutineScope = CoroutineScope(Dispatchers.IO)
}

internal class AutoPlayStatusObservableProvider(private val module: DiModule) : (ParametersHolder) -> AutoPlayStatusObservable {
    override fun invoke(parameters: ParametersHolder): AutoPlayStatusObservable = AutoPlayStatusObservable()
}

internal class AnalyticsEventsMapperProvider(private val module: DiModule) : (ParametersHolder) -> AnalyticsEventsMapper {
    /**
     * The mapper is given the feed resource info, the embed instance id and the autoplay status
     * observable, in that order, all resolved from the module on each call.
     */
    override fun invoke(parameters: ParametersHolder): AnalyticsEventsMapper = AnalyticsEventsMapper(
        module.get<FeedResourceInfoProvider>(),
        module.get<String>("embedInstanceId"),
        module.get<AutoPlayStatusObservable>(),
    )
}

/** The story block's mute state: the user's last choice when it is remembered, else mute-on-launch. */
internal class AudioStateObservableProvider(private val module: DiModule) : (ParametersHolder) -> AudioStateObservable {
    override fun invoke(parameters: ParametersHolder): AudioStateObservable {
        val globalAudioManager = module.get<GlobalAudioManager>()
        val remembered = createKey("REMEMBER_USER_AUDIO_STATE_QUALIFIER", Boolean::class.javaObjectType)
        // The keys pair a qualifier with the boxed Boolean class to match how the global flags are
        // bound. When remembering is on, the user's last mute state wins. Otherwise the
        // mute-on-launch setting decides, for example true whatever the user last chose.
        val muteOnLaunch = if (GlobalDiScope.provide<Boolean>(remembered)) {
            globalAudioManager.userMuteState
        } else {
            GlobalDiScope.provide<Boolean>(createKey("MUTE_ON_LAUNCH_QUALIFIER", Boolean::class.javaObjectType))
        }
        // The observable gets the chosen initial mute state, the global manager it works with and
        // this embed instance's id.
        return AudioStateObservable(muteOnLaunch, globalAudioManager, module.get<String>("embedInstanceId"))
    }
}

internal class VideoAnalystsReporterProvider(private val module: DiModule) : (ParametersHolder) -> VideoAnalystsReporter {
    /**
     * The reporter's single dependency is resolved by the type its constructor expects.
     */
    override fun invoke(parameters: ParametersHolder): VideoAnalystsReporter = VideoAnalystsReporter(module.get())
}

internal class PlayerOrchestratorProvider(
    private val scope: DiScope,
    private val module: DiModule,
) : (ParametersHolder) -> PlayerOrchestrator {
    /**
     * The orchestrator gets this scope's id as its parent. The livestream factory, host analytics
     * reporter, mapper and video reporter are each resolved from the module by parameter type.
     */
    override fun invoke(parameters: ParametersHolder): PlayerOrchestrator = PlayerOrchestrator(
        parentScopeId = scope.scopeId,
        livestreamPlayerFactory = module.get(),
        hostAppAnalyticsReporter = module.get(),
        analyticsEventsMapper = module.get(),
        videoAnalystsReporter = module.get(),
    )
}
