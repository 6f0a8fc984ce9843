/*
 * Fills a DI module with the story-block bindings: each call to invoke hands the module one
 * provider per type, keyed by class and a qualifier string, plus one type factory for the view
 * model. Simple values captured at construction are wrapped in providers that just return them,
 * while several providers are built with the module itself instead of ready values. The scope is
 * handed on only to the PlayerOrchestrator provider.
 */
package com.zendevia.storyblock.internal

import android.app.Activity
import com.zendevia.common.di.ParentScopeHolder
import com.zendevia.datatracking.Presentation
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.datatracking.internal.utility.LivestreamDataProxy
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.storyblock.internal.StoryBlockLogger
import com.zendevia.viewoptions.ViewOptions
import kotlinx.coroutines.CoroutineScope

internal class StoryBlockModuleConfig(
    private val activity: Activity,
    private val embedInstanceId: String,
    private val viewOptions: ViewOptions,
    private val scope: DiScope
) : (DiModule) -> Unit {

    override fun invoke(module: DiModule) {

        module.singleProvide(
            LivestreamDataProxy::class.java,
            "",
            LivestreamDataProxyFactory(module)
        )

        // javaObjectType keys this under java.lang.Boolean rather than the primitive boolean
        // class, and the qualifier separates it from any other Boolean binding.
        module.singleProvide(
            Boolean::class.javaObjectType,
            "IS_STORY_BLOCK_SCOPE_QUALIFIER",
            TrueProvider
        )

        module.singleProvide(
            StoryBlockCompactStateProvider::class.java,
            "",
            CompactStateProviderFactory
        )

        module.singleProvide(
            Activity::class.java,
            "",
            ActivityProvider(activity)
        )

        // Three String bindings live in this module, told apart only by their qualifiers:
        // embedInstanceId, CHANNEL_ID_QUALIFIER and PLAYLIST_ID_QUALIFIER.
        module.singleProvide(
            String::class.java,
            "embedInstanceId",
            EmbedInstanceIdProvider(embedInstanceId)
        )

        module.singleProvide(
            ViewOptions::class.java,
            "",
            ViewOptionsProvider(viewOptions)
        )

        module.singleProvide(
            StoryBlockLogger::class.java,
            "",
            LoggerProvider
        )

        module.singleProvide(
            String::class.java,
            "CHANNEL_ID_QUALIFIER",
            ChannelIdProvider(viewOptions)
        )

        module.singleProvide(
            String::class.java,
            "PLAYLIST_ID_QUALIFIER",
            PlaylistIdProvider(viewOptions)
        )

        module.singleProvide(
            Presentation::class.java,
            "",
            PresentationProvider
        )

        // Unlike the rest, the view model entry goes straight into the module's factories map
        // under a StoryBlockViewModel key with an empty qualifier, storing a type factory rather
        // than a singleProvide provider.
        module.factories.put(
            createKey("", StoryBlockViewModel::class.java),
            StoryBlockViewModelTypeFactory(module = module)
        )

        // This provider and the three after it are constructed with the module itself rather than
        // with ready values.
        module.singleProvide(
            AutoPlayStatusObservable::class.java,
            "",
            AutoPlayStatusObservableProvider(module)
        )

        module.singleProvide(
            AnalyticsEventsMapper::class.java,
            "",
            AnalyticsEventsMapperProvider(module)
        )

        module.singleProvide(
            AudioStateObservable::class.java,
            "",
            AudioStateObservableProvider(module)
        )

        module.singleProvide(
            VideoAnalystsReporter::class.java,
            "",
            VideoAnalystsReporterProvider(module)
        )

        module.singleProvide(
            EventFilterDataStore::class.java,
            "",
            EventFilterDataStoreProvider
        )

        // The only binding that also receives the DiScope passed into this config.
        module.singleProvide(
            PlayerOrchestrator::class.java,
            "",
            PlayerOrchestratorProvider(scope, module)
        )

        module.singleProvide(
            ParentScopeHolder::class.java,
            "",
            ParentScopeHolderProvider
        )

        module.singleProvide(
            CoroutineScope::class.java,
            "COROUTINE_SCOPE_IO_QUALIFIER",
            CoroutineScopeProvider
        )
    }
}
