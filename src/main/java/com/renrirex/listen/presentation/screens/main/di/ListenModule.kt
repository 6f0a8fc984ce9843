/*
 * Dagger bindings for the Listen main screen. They expose its state provider, register one event
 * handler per event class in a multibound map, and supply the UI components holder and state
 * factory under qualifiers.
 */
package com.renrirex.listen.presentation.screens.main.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.state.FeatureMainUiStateFactory
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder
import com.renrirex.core.shared.handlers.OnShowClickedHandler
import com.renrirex.listen.presentation.screens.main.events.OnCastClicked
import com.renrirex.listen.presentation.screens.main.events.OnCategoryChanged
import com.renrirex.listen.presentation.screens.main.events.OnShowClicked
import com.renrirex.listen.presentation.screens.main.events.handlers.OnCastClickedHandler
import com.renrirex.listen.presentation.screens.main.events.handlers.OnCategoryChangedHandler
import com.renrirex.listen.presentation.screens.main.state.ListenState
import com.renrirex.listen.presentation.screens.main.state.ListenStateProvider
import com.renrirex.listen.presentation.screens.main.state.ListenUiComponentsStateHolderImpl
import com.renrirex.listen.presentation.screens.main.state.factory.ListenStateFactoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.multibindings.IntoMap

@Module
internal interface ListenModule {

    /**
     * Callers asking for StateProvider<ListenState> get ListenStateProvider.
     */
    @Binds
    fun bindListenStateProvider(stateProvider: ListenStateProvider): StateProvider<ListenState>

    /**
     * Each IntoMap entry is keyed by its event class; Dagger rejects two entries with the same key
     * in one map.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnCategoryChanged::class)
    fun bindOnCategoryChangedHandler(eventHandler: OnCategoryChangedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnCastClicked::class)
    fun bindOnCastClickedHandler(eventHandler: OnCastClickedHandler): EventHandler

    /**
     * The handler comes from the core shared handlers, but it is keyed on this module's
     * OnShowClicked subclass.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnShowClicked::class)
    fun bindOnShowClickedHandler(eventHandler: OnShowClickedHandler): EventHandler

    /**
     * The qualifier separates this binding from other features' bindings of the same type.
     */
    @Binds
    @ViewModelScoped
    @ListenUiComponentsStateHolder
    fun bindListenUiComponentsStateHolder(stateProvider: ListenUiComponentsStateHolderImpl): FeatureUiComponentsStateHolder

    /**
     * Unscoped, so each injection site gets its own factory instance.
     */
    @Binds
    @ListenStateFactory
    fun bindListenStateFactory(impl: ListenStateFactoryImpl): FeatureMainUiStateFactory
}
