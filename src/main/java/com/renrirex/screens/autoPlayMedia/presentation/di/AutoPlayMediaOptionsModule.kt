/*
 * Dagger module for the auto-play media settings screen. It wires the click handler into the
 * event-handler map and binds the state holder, state factory and state provider to their
 * interfaces. The ViewModel-scoped holder is the state the click handler and the state provider
 * share: clicks write to it, and the provider reads from it.
 */
package com.renrirex.screens.autoPlayMedia.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.screens.autoPlayMedia.presentation.events.OnAutoPlayMediaClicked
import com.renrirex.screens.autoPlayMedia.presentation.events.handlers.OnAutoPlayMediaOptionClickedHandler
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOptionsState
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOptionsStateProvider
import com.renrirex.screens.autoPlayMedia.presentation.state.factory.AutoPlayMediaOptionsStateFactory
import com.renrirex.screens.autoPlayMedia.presentation.state.factory.AutoPlayMediaOptionsStateFactoryImpl
import com.renrirex.screens.autoPlayMedia.presentation.state.ui.AutoPlayMediaOptionsOptionsUiComponentsStateHolderImpl
import com.renrirex.screens.autoPlayMedia.presentation.state.ui.AutoPlayMediaOptionsUiComponentsStateHolder
import dagger.Binds
import dagger.Module
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.multibindings.IntoMap

@Module
interface AutoPlayMediaOptionsModule {

    /**
     * Adds the handler to a multibound map, keyed by the OnAutoPlayMediaClicked class, so a lookup
     * by event type finds it.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnAutoPlayMediaClicked::class)
    fun bindOnAutoPlayMediaOptionsClickedHandler(eventHandler: OnAutoPlayMediaOptionClickedHandler): EventHandler

    /**
     * One holder per ViewModel, so every injection within that ViewModel gets the same instance.
     */
    @Binds
    @ViewModelScoped
    fun bindAutoPlayMediaOptionsUiComponentsStateHolder(impl: AutoPlayMediaOptionsOptionsUiComponentsStateHolderImpl): AutoPlayMediaOptionsUiComponentsStateHolder

    /**
     * Unscoped, so each injection point gets a new factory.
     */
    @Binds
    fun bindAutoPlayMediaOptionsStateFactory(impl: AutoPlayMediaOptionsStateFactoryImpl): AutoPlayMediaOptionsStateFactory

    /**
     * Unscoped as well, so each injection builds its own provider and its own stateIn flow.
     */
    @Binds
    fun bindAutoPlayMediaOptionsStateProvider(stateProvider: AutoPlayMediaOptionsStateProvider): StateProvider<AutoPlayMediaOptionsState>
}
