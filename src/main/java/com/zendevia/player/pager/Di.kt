/*
 * Builds the dependency-injection scopes for the three entry points of the player activity: deep
 * link, feed view and story block. Each scope pairs an inline module of activity-specific bindings
 * with shared feature modules, and each registers a PlayerActivityViewModel factory entry that
 * resolves its dependencies from that same module. The shared modules are property getters, so
 * every read runs the module builder again. Most bindings are lambdas that call provide or get
 * inside their body, so a dependency is looked up there rather than where the binding is declared.
 */
package com.zendevia.player.pager

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.ads.adsServiceScopedModule
import com.zendevia.channelconn.lightChannelConnectorScopedModule
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.toPayloadValue
import com.zendevia.common.playerCoreScopedModule
import com.zendevia.datatracking.Presentation
import com.zendevia.datatracking.dataTrackingServiceScopedModule
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.datatracking.internal.utility.LivestreamDataProxy
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.functions.scope
import com.zendevia.di.module.DiModule
import com.zendevia.di.scope.DiScope
import com.zendevia.error.errorReportingServiceScopedModule
import com.zendevia.feed.feedServiceScopedModule
import com.zendevia.imageloading.firework.imageLoaderModule
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.GlobalAudioManager
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable
import com.zendevia.player.common.playerCommonFeatureScopedModule
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.storyBlockFeatureScopedModule
import com.zendevia.player.pager.internal.PlayerActivityViewModel
import com.zendevia.player.pager.internal.PlayerPagerViewModel
import com.zendevia.player.pager.internal.log.PlayerFeedElementRepositoryLogger
import com.zendevia.player.pager.internal.log.PlayerPagerLogger
import com.zendevia.player.pager.internal.PlayerFeedElementRepository as PagerFeedElementRepository
import com.zendevia.player.pager.internal.lazy.LazyLoader
import com.zendevia.player.pager.optionmenu.shareFeatureScopedModule
import com.zendevia.viewoptions.ViewOptions
import com.zendevia.viewoptions.ViewOptionsScopedModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Passed by PlayerPagerLazyLoaderProvider as the first argument of DefaultLazyLoader.
 */
const val FIRST_NEXT_ITEMS_SIZE = 3
const val SHOW_FIREWORK_LOGO_QUALIFIER = "SHOW_FIREWORK_LOGO_QUALIFIER"

/**
 * Of the three scopes, only this one binds the embed instance id under the "embedInstanceId"
 * qualifier, the ViewOptions, an EventFilterDataStore and a LivestreamDataProxy. It also installs
 * fourteen further modules after its inline one.
 */
internal fun deepLinkPlayerActivityScope(
    activity: Activity,
    embedInstanceId: String,
    viewOptions: ViewOptions,
): DiScope {
    return scope {
        module {
            singleProvide(Activity::class.java, "") { activity }
            // Consumers must ask for this scope by the COROUTINE_SCOPE_IO_QUALIFIER name; the
            // CoroutineScope factory adds its own Job because the context holds only a dispatcher.
            singleProvide(CoroutineScope::class.java, "COROUTINE_SCOPE_IO_QUALIFIER") {
                CoroutineScope(Dispatchers.IO)
            }
            singleProvide(String::class.java, "embedInstanceId") { embedInstanceId }
            singleProvide(ViewOptions::class.java, "") { viewOptions }
            singleProvide(EventFilterDataStore::class.java, "") { EventFilterDataStore() }
            // View model factory built per set of parameters
            factories[createKey("", PlayerActivityViewModel::class.java)] = { paramsHolder: ParametersHolder ->
                DeepLinkPlayerActivityViewModelFactory(paramsHolder, this)
            }

            // The repository is resolved once, when the proxy is built, and the lookup lambda
            // captures it; because of the alias import, it is the pager's element repository that
            // is registered under this type.
            singleProvide(LivestreamDataProxy::class.java, "") {
                val repository = provide<PlayerFeedElementRepository>(
                    createKey("", PlayerFeedElementRepository::class.java),
                    ParametersHolder(),
                )
                // Returns null for an unknown id or for an element that is not Streamable; for a
                // streamable element it returns a pair of the element's id and its status
                // converted by toPayloadValue.
                LivestreamDataProxy { id ->
                    (repository.getFeedElementById(id) as? Streamable)?.let {
                        it.id to it.status.toPayloadValue()
                    }
                }
            }
            singleProvide(AudioStateObservable::class.java, "") {
                val globalAudioManager = provide<GlobalAudioManager>(
                    createKey("", GlobalAudioManager::class.java),
                    ParametersHolder(),
                )
                // The key uses the boxed java.lang.Boolean class that javaObjectType gives, not
                // the primitive boolean, so the global binding must be registered under the boxed
                // class; if it is missing, error throws IllegalStateException.
                val rememberUserAudioState = GlobalDiScope.provide<Boolean?>(
                    createKey("REMEMBER_USER_AUDIO_STATE_QUALIFIER", Boolean::class.javaObjectType),
                    ParametersHolder(),
                ) ?: error("No value found for type ${Boolean::class.javaObjectType}")
                // Example: with remember set to false and MUTE_ON_LAUNCH_QUALIFIER set to true,
                // playback starts muted whatever the user last chose. With remember set to true,
                // the MUTE_ON_LAUNCH flag is never read and does not need to be bound.
                val muteOnLaunch = if (rememberUserAudioState) {
                    globalAudioManager.userMuteState
                } else {
                    GlobalDiScope.provide<Boolean?>(
                        createKey("MUTE_ON_LAUNCH_QUALIFIER", Boolean::class.javaObjectType),
                        ParametersHolder(),
                    ) ?: error("No value found for type ${Boolean::class.javaObjectType}")
                }
                AudioStateObservable(
                    muteOnLaunch,
                    provide<GlobalAudioManager>(createKey("", GlobalAudioManager::class.java), ParametersHolder()),
                    provide<String>(createKey("embedInstanceId", String::class.java), ParametersHolder()),
                )
            }
        }
        module(imageLoaderModule)
        // The feed-view data providers read the ViewOptions bound in the inline module above.
        module(feedViewDataScopedModule)
        module(ViewOptionsScopedModule)
        module(playerOrchestratorScopedModule)
        module(playerCoreScopedModule)
        module(adsServiceScopedModule)
        module(dataTrackingServiceScopedModule)
        module(lightChannelConnectorScopedModule)
        module(feedServiceScopedModule)
        module(errorReportingServiceScopedModule)
        module(storyBlockFeatureScopedModule)
        module(playerPagerFeatureScopedModule)
        module(shareFeatureScopedModule)
        module(playerCommonFeatureScopedModule())
    }
}

/**
 * This scope installs only the pager, share and common modules after its own. It does not install
 * the ViewOptions, orchestrator, ads or data-tracking modules that the deep-link scope adds.
 */
internal fun feedViewPlayerActivityScope(
    activity: Activity,
): DiScope {
    return scope {
        module {
            singleProvide(Activity::class.java, "") { activity }
            singleProvide(CoroutineScope::class.java, "COROUTINE_SCOPE_IO_QUALIFIER") {
                CoroutineScope(Dispatchers.IO)
            }
            // View model factory built per set of parameters
            factories[createKey("", PlayerActivityViewModel::class.java)] = { paramsHolder: ParametersHolder ->
                FeedViewPlayerActivityViewModelFactory(paramsHolder, this)
            }
            // The flag is read while the module body runs, not inside a binding lambda, so its
            // value decides once whether the binding below exists. It must already be bound
            // globally when this scope is built.
            val rememberUserAudioState = GlobalDiScope.provide<Boolean?>(
                createKey("REMEMBER_USER_AUDIO_STATE_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder(),
            ) ?: error("No value found for type ${Boolean::class.javaObjectType}")

            // The audio state is only provided here when the user's audio state is remembered.
            if (rememberUserAudioState) {
                // Unlike the deep-link scope, this one never consults MUTE_ON_LAUNCH_QUALIFIER; it
                // starts from the user's last mute state.
                singleProvide(AudioStateObservable::class.java, "") {
                    AudioStateObservable(
                        provide<GlobalAudioManager>(
                            createKey("", GlobalAudioManager::class.java),
                            ParametersHolder(),
                        ).userMuteState,
                        provide<GlobalAudioManager>(createKey("", GlobalAudioManager::class.java), ParametersHolder()),
                        provide<String>(createKey("embedInstanceId", String::class.java), ParametersHolder()),
                    )
                }
            }
        }
        module(playerPagerFeatureScopedModule)
        module(shareFeatureScopedModule)
        module(playerCommonFeatureScopedModule())
    }
}

/**
 * Each binding is a provider object that holds this module so that it can resolve ViewOptions
 * itself. Any scope that installs this module must therefore also bind ViewOptions.
 */
val feedViewDataScopedModule: DiModule
    get() = module {
        singleProvide(String::class.java, "channelId", FeedViewDataChannelIdProvider(this))
        singleProvide(String::class.java, "playlistId", FeedViewDataPlaylistIdProvider(this))
        singleProvide(Presentation::class.java, "", FeedViewDataPresentationProvider(this))
    }

/**
 * The orchestrator of a deep-link player's scope, with the analytics it reports through; a feed
 * view's player resolves these from the feed view's scope, a story block's from its own.
 */
val playerOrchestratorScopedModule: DiModule
    get() = module {
        singleProvide<AutoPlayStatusObservable> { AutoPlayStatusObservable() }
        singleProvide<AnalyticsEventsMapper> {
            AnalyticsEventsMapper(get(), get("embedInstanceId"), get())
        }
        singleProvide<VideoAnalystsReporter> { VideoAnalystsReporter(get()) }
        singleProvide<PlayerOrchestrator> {
            // When the module has no owner, orEmpty turns the missing scope id into an empty
            // string instead of null.
            PlayerOrchestrator(
                parentScopeId = owner?.scopeId.orEmpty(),
                livestreamPlayerFactory = get(),
                hostAppAnalyticsReporter = get(),
                analyticsEventsMapper = get(),
                videoAnalystsReporter = get(),
            )
        }
    }

val playerPagerFeatureScopedModule: DiModule
    get() = module {
        singleProvide(LazyLoader::class.java, "", PlayerPagerLazyLoaderProvider(this))
        // The pages of this player, loaded from the feed of the scope it opened from.
        singleProvide<PlayerFeedElementRepository> {
            // The pager's internal repository is registered under the common
            // PlayerFeedElementRepository type, so lookups for the common type in this scope
            // receive this implementation.
            PagerFeedElementRepository(get(), get(), get(), get(), PlayerFeedElementRepositoryLogger())
        }
        singleProvide<PlayerPagerLogger> { PlayerPagerLogger() }
        // The view model is constructed when the factory entry runs, before create is called.
        // create then returns that single instance for every call, cast to the requested type
        // without a check.
        factories[createKey("", PlayerPagerViewModel::class.java)] = { _: ParametersHolder ->
            val viewModel = PlayerPagerViewModel(get(), get(), get())
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
            }
        }
    }

/**
 * The common module is installed before the inline bindings, and the share module after them. This
 * scope sets the compact-state provider to false and installs no pager-feature module.
 */
internal fun storyBlockPlayerActivityScope(
    activity: Activity,
): DiScope {
    return scope {
        module(playerCommonFeatureScopedModule())
        module {
            singleProvide(CoroutineScope::class.java, "COROUTINE_SCOPE_IO_QUALIFIER") {
                CoroutineScope(Dispatchers.IO)
            }
            singleProvide(StoryBlockCompactStateProvider::class.java, "") {
                StoryBlockCompactStateProvider(false)
            }
            // View model factory built per set of parameters
            factories[createKey("", PlayerActivityViewModel::class.java)] = { paramsHolder: ParametersHolder ->
                StoryBlockPlayerActivityViewModelFactory(paramsHolder, this)
            }
            singleProvide(Activity::class.java, "") { activity }
        }
        module(shareFeatureScopedModule)
    }
}
