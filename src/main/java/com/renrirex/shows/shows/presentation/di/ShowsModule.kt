/*
 * Wires the shows screen into Dagger/Hilt. It exposes ShowsStateProvider as the generic
 * StateProvider<ShowsState> and registers one EventHandler per screen event in a map keyed by
 * event class. It also binds the UI-component state holder and the state factory to their
 * implementations. The holder is ViewModel-scoped, so the three UI handlers that take it read and
 * write one shared instance.
 */
package com.renrirex.shows.shows.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnShowClickedHandler
import com.renrirex.shows.shows.presentation.events.OnClearSearchClicked
import com.renrirex.shows.shows.presentation.events.OnSearchValueChange
import com.renrirex.shows.shows.presentation.events.OnShowClicked
import com.renrirex.shows.shows.presentation.events.OnSwitchClicked
import com.renrirex.shows.shows.presentation.events.SyncShows
import com.renrirex.shows.shows.presentation.events.handlers.OnClearSearchClickedHandler
import com.renrirex.shows.shows.presentation.events.handlers.OnSearchValueChangedHandler
import com.renrirex.shows.shows.presentation.events.handlers.OnSwitchClickedHandler
import com.renrirex.shows.shows.presentation.events.handlers.SyncShowsHandler
import com.renrirex.shows.shows.presentation.state.ShowsState
import com.renrirex.shows.shows.presentation.state.ShowsStateProvider
import com.renrirex.shows.shows.presentation.state.factory.ShowsStateFactory
import com.renrirex.shows.shows.presentation.state.factory.ShowsStateFactoryImpl
import com.renrirex.shows.shows.presentation.state.ui.ShowsUiComponentsStateHolder
import com.renrirex.shows.shows.presentation.state.ui.ShowsUiComponentsStateHolderImpl

import dagger.Binds
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface ShowsModule {

    @Binds
    fun bindShowsStateProvider(stateProvider: ShowsStateProvider): StateProvider<ShowsState>

    @Binds
    @IntoMap
    @EventHandlerKey(SyncShows::class)
    fun bindSyncShowsHandler(eventHandler: SyncShowsHandler): EventHandler

    /**
     * The handler comes from the shared core package, but it is keyed by this feature's
     * OnShowClicked subclass rather than by the core event class.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnShowClicked::class)
    fun bindOnShowClickedHandler(eventHandler: OnShowClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnSwitchClicked::class)
    fun bindOnSwitchClickedHandler(eventHandler: OnSwitchClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnSearchValueChange::class)
    fun bindOnSearchValueChangedHandler(eventHandler: OnSearchValueChangedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnClearSearchClicked::class)
    fun bindOnClearSearchClickedHandler(eventHandler: OnClearSearchClickedHandler): EventHandler

    /**
     * Scoping gives one holder per ViewModel, shared by the search, clear and switch handlers, so
     * one handler's update is the base the next one copies from.
     */
    @Binds
    @ViewModelScoped
    fun bindShowsUiComponentsStateHolder(impl: ShowsUiComponentsStateHolderImpl): ShowsUiComponentsStateHolder

    @Binds
    fun bindShowsStateFactory(impl: ShowsStateFactoryImpl): ShowsStateFactory
}
