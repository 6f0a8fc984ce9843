/*
 * Wires the Watch main screen into Hilt's ViewModel component. It puts one EventHandler per screen
 * event into a multibound map keyed by event class, binds the screen's state provider, and exposes
 * the UI-components state holder and the state factory under qualifiers. The holder is
 * ViewModel-scoped, so the category handler and any other consumer in the same ViewModel share one
 * instance.
 */
package com.renrirex.watch.presentation.screens.main.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.state.FeatureMainUiStateFactory
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder
import com.renrirex.core.shared.handlers.OnShowClickedHandler
import com.renrirex.watch.presentation.screens.main.events.OnCastClicked
import com.renrirex.watch.presentation.screens.main.events.OnCategoryChanged
import com.renrirex.watch.presentation.screens.main.events.OnHeadlineLinkClicked
import com.renrirex.watch.presentation.screens.main.events.OnShowClicked
import com.renrirex.watch.presentation.screens.main.events.handlers.OnCastClickedHandler
import com.renrirex.watch.presentation.screens.main.events.handlers.OnCategoryChangedHandler
import com.renrirex.watch.presentation.screens.main.events.handlers.OnHeadlineLinkClickedHandler
import com.renrirex.watch.presentation.screens.main.state.WatchState
import com.renrirex.watch.presentation.screens.main.state.WatchStateProvider
import com.renrirex.watch.presentation.screens.main.state.WatchUiComponentsStateHolderImpl
import com.renrirex.watch.presentation.screens.main.state.factory.WatchStateFactoryImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.multibindings.IntoMap

@Module
@InstallIn(ViewModelComponent::class)
interface WatchModule {

    /**
     * Adds OnCategoryChangedHandler to the map under the OnCategoryChanged class key.
     */
    @EventHandlerKey(OnCategoryChanged::class)
    @Binds
    @IntoMap
    fun bindOnCategoryChangedHandler(eventHandler: OnCategoryChangedHandler): EventHandler

    @EventHandlerKey(OnCastClicked::class)
    @Binds
    @IntoMap
    fun bindOnCastClickedHandler(eventHandler: OnCastClickedHandler): EventHandler

    @EventHandlerKey(OnHeadlineLinkClicked::class)
    @Binds
    @IntoMap
    fun bindOnHeadlineLinkClickedHandler(eventHandler: OnHeadlineLinkClickedHandler): EventHandler

    /**
     * The key is this module's OnShowClicked subclass, but the value is the shared core handler,
     * not a Watch-specific one.
     */
    @EventHandlerKey(OnShowClicked::class)
    @Binds
    @IntoMap
    fun bindOnShowClickedHandler(eventHandler: OnShowClickedHandler): EventHandler

    /**
     * Unscoped, so each injection gets a new provider unless WatchStateProvider declares its own
     * scope.
     */
    @Binds
    fun bindWatchStateProvider(stateProvider: WatchStateProvider): StateProvider<WatchState>

    @WatchUiComponentsStateHolder
    @Binds
    @ViewModelScoped
    fun bindWatchUiComponentsStateHolder(stateProvider: WatchUiComponentsStateHolderImpl): FeatureUiComponentsStateHolder

    /**
     * Without the qualifier, the FeatureMainUiStateFactory binding cannot be told apart from
     * others.
     */
    @WatchStateFactory
    @Binds
    fun bindWatchStateFactory(impl: WatchStateFactoryImpl): FeatureMainUiStateFactory

}
