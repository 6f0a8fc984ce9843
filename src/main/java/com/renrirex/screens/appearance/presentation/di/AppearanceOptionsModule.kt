/*
 * Wires the appearance screen's Dagger graph. It binds the state factory, the state holder and the
 * state provider to their interfaces, and registers the click handler in the event-handler map
 * under the click event's class. The click handler writes to the state holder, and the state
 * provider reads from it.
 */
package com.renrirex.screens.appearance.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.screens.appearance.presentation.events.OnAppearanceClicked
import com.renrirex.screens.appearance.presentation.events.handlers.OnAppearanceOptionClickedHandler
import com.renrirex.screens.appearance.presentation.state.AppearanceOptionsState
import com.renrirex.screens.appearance.presentation.state.AppearanceOptionsStateProvider
import com.renrirex.screens.appearance.presentation.state.factory.AppearanceOptionsStateFactory
import com.renrirex.screens.appearance.presentation.state.factory.AppearanceOptionsStateFactoryImpl
import com.renrirex.screens.appearance.presentation.state.ui.AppearanceOptionsOptionsUiComponentsStateHolderImpl
import com.renrirex.screens.appearance.presentation.state.ui.AppearanceOptionsUiComponentsStateHolder
import dagger.Binds
import dagger.Module
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.multibindings.IntoMap

@Module
interface AppearanceOptionsModule {

    @Binds
    fun bindAppearanceOptionsStateFactory(impl: AppearanceOptionsStateFactoryImpl): AppearanceOptionsStateFactory

    /**
     * View-model scoped so that the click handler and the state provider receive the same holder
     * instance; otherwise each injection could get a separate instance, and clicks would not reach
     * the screen's state.
     */
    @Binds
    @ViewModelScoped
    fun bindAppearanceOptionsUiComponentsStateHolder(impl: AppearanceOptionsOptionsUiComponentsStateHolderImpl):
        AppearanceOptionsUiComponentsStateHolder

    @Binds
    fun bindAppearanceOptionsStateProvider(stateProvider: AppearanceOptionsStateProvider):
        StateProvider<AppearanceOptionsState>

    @EventHandlerKey(OnAppearanceClicked::class)
    @IntoMap
    @Binds
    fun bindOnAppearanceOptionsClickedHandler(eventHandler: OnAppearanceOptionClickedHandler): EventHandler
}
