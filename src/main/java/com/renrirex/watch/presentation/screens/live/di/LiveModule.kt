/*
 * Wires the live screen's dependencies into Hilt's ViewModelComponent. The state factory and state
 * provider interfaces are mapped to their implementations, and one EventHandler per live event
 * type goes into a multibound map keyed by the event class. Three of those handlers come from the
 * shared core package and are paired with this screen's own subclasses of core events. Only the UI
 * components state holder is scoped.
 */
package com.renrirex.watch.presentation.screens.live.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnAnalyticsEventHandler
import com.renrirex.core.shared.handlers.OnCarouselItemClickedHandler
import com.renrirex.core.shared.handlers.OnShareClickedHandler
import com.renrirex.watch.presentation.screens.live.events.OnAnalyticsEvent
import com.renrirex.watch.presentation.screens.live.events.OnCarouselItemClicked
import com.renrirex.watch.presentation.screens.live.events.OnCarouselScheduleItemClicked
import com.renrirex.watch.presentation.screens.live.events.OnCommentsClicked
import com.renrirex.watch.presentation.screens.live.events.OnReloadLiveStream
import com.renrirex.watch.presentation.screens.live.events.OnShareClicked
import com.renrirex.watch.presentation.screens.live.events.OnSyncLiveWatchContract
import com.renrirex.watch.presentation.screens.live.events.OnSyncScheduleTeasers
import com.renrirex.watch.presentation.screens.live.events.handlers.OnCarouselScheduleItemClickedHandler
import com.renrirex.watch.presentation.screens.live.events.handlers.OnCommentsClickedHandler
import com.renrirex.watch.presentation.screens.live.events.handlers.OnReloadLiveStreamHandler
import com.renrirex.watch.presentation.screens.live.events.handlers.OnSyncLiveWatchContractHandler
import com.renrirex.watch.presentation.screens.live.events.handlers.OnSyncScheduleTeasersHandler
import com.renrirex.watch.presentation.screens.live.state.LiveState
import com.renrirex.watch.presentation.screens.live.state.LiveStateProvider
import com.renrirex.watch.presentation.screens.live.state.factory.LiveStateFactory
import com.renrirex.watch.presentation.screens.live.state.factory.LiveStateFactoryImpl
import com.renrirex.watch.presentation.screens.live.state.ui.LiveUiComponentsStateHolder
import com.renrirex.watch.presentation.screens.live.state.ui.LiveUiComponentsStateHolderImpl
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Installed in ViewModelComponent, so these bindings are visible only to ViewModels and their
 * dependencies, not to activities or fragments.
 */
@Module
@InstallIn(ViewModelComponent::class)
interface LiveModule {

    /**
     * Binds only aliases the interface to the implementation, so LiveStateFactoryImpl must itself
     * be injectable, for example through an Inject constructor.
     */
    @Binds
    fun bindLiveStateFactory(impl: LiveStateFactoryImpl): LiveStateFactory

    /**
     * Unscoped here, so each request for StateProvider<LiveState> gets whatever
     * LiveStateProvider's own binding yields.
     */
    @Binds
    fun bindLiveStateProvider(stateProvider: LiveStateProvider): StateProvider<LiveState>

    /**
     * ViewModelScoped keeps one holder per ViewModel, so all classes injecting it in that
     * ViewModel share the same UI component state.
     */
    @Binds
    @ViewModelScoped
    fun bindLiveUiComponentsStateHolder(impl: LiveUiComponentsStateHolderImpl): LiveUiComponentsStateHolder

    /**
     * Each EventHandlerKey adds one map entry, and Dagger rejects two bindings with the same key
     * at build time, so each event class can have only one handler.
     */
    @EventHandlerKey(OnReloadLiveStream::class)
    @Binds
    @IntoMap
    fun bindOnReloadLiveStreamHandler(eventHandler: OnReloadLiveStreamHandler): EventHandler

    @EventHandlerKey(OnCommentsClicked::class)
    @Binds
    @IntoMap
    fun bindOnCommentsClickedHandler(eventHandler: OnCommentsClickedHandler): EventHandler

    @EventHandlerKey(OnSyncLiveWatchContract::class)
    @Binds
    @IntoMap
    fun bindOnSyncLiveWatchContractHandler(eventHandler: OnSyncLiveWatchContractHandler): EventHandler

    @EventHandlerKey(OnSyncScheduleTeasers::class)
    @Binds
    @IntoMap
    fun bindOnSyncScheduleTeasersClickedHandler(eventHandler: OnSyncScheduleTeasersHandler): EventHandler

    @EventHandlerKey(OnCarouselScheduleItemClicked::class)
    @Binds
    @IntoMap
    fun bindOnCarouselScheduleItemClickedHandler(eventHandler: OnCarouselScheduleItemClickedHandler): EventHandler

    /**
     * The key is this package's OnCarouselItemClicked, not the core base class, paired with the
     * shared core handler; analytics and share below follow the same pattern.
     */
    @EventHandlerKey(OnCarouselItemClicked::class)
    @Binds
    @IntoMap
    fun bindOnCarouselItemClickedHandler(eventHandler: OnCarouselItemClickedHandler): EventHandler

    @EventHandlerKey(OnAnalyticsEvent::class)
    @Binds
    @IntoMap
    fun bindOnAnalyticsEventHandler(eventHandler: OnAnalyticsEventHandler): EventHandler

    @EventHandlerKey(OnShareClicked::class)
    @Binds
    @IntoMap
    fun bindOnShareClickedHandler(eventHandler: OnShareClickedHandler): EventHandler
}
