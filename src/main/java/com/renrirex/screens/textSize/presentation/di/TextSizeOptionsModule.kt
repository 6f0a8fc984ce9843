/*
 * Wires the text size screen's presentation pieces for Hilt: a state factory, a UI state holder,
 * the provider that exposes combined state, and a click handler. The holder is scoped to the view
 * model, so the handler that writes the chosen option and the provider that reads it share one
 * instance.
 */
package com.renrirex.screens.textSize.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.screens.textSize.presentation.events.OnTextSizeClicked
import com.renrirex.screens.textSize.presentation.events.handlers.OnTextOptionClickedHandler
import com.renrirex.screens.textSize.presentation.state.TextSizeOptionsState
import com.renrirex.screens.textSize.presentation.state.TextSizeOptionsStateProvider
import com.renrirex.screens.textSize.presentation.state.factory.TextSizeOptionsOptionsStateFactoryImpl
import com.renrirex.screens.textSize.presentation.state.factory.TextSizeOptionsStateFactory
import com.renrirex.screens.textSize.presentation.state.ui.TextSizeOptionsOptionsUiComponentsStateHolderImpl
import com.renrirex.screens.textSize.presentation.state.ui.TextSizeOptionsUiComponentsStateHolder
import dagger.Binds
import dagger.Module
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.multibindings.IntoMap

@Module
interface TextSizeOptionsModule {
    /**
     * Unscoped, so each injection site gets a new factory.
     */
    @Binds
    fun bindTextSizeOptionsStateFactory(
        impl: TextSizeOptionsOptionsStateFactoryImpl,
    ): TextSizeOptionsStateFactory

    /**
     * Scoped to the view model, so every injection within it shares one holder for the view
     * model's lifetime.
     */
    @Binds
    @ViewModelScoped
    fun bindTextSizeOptionsUiComponentsStateHolder(
        impl: TextSizeOptionsOptionsUiComponentsStateHolderImpl,
    ): TextSizeOptionsUiComponentsStateHolder

    @Binds
    fun bindTextSizeOptionsStateProvider(
        stateProvider: TextSizeOptionsStateProvider,
    ): StateProvider<TextSizeOptionsState>

    /**
     * Adds the handler to a map keyed by event class, so OnTextSizeClicked events can be routed to
     * it by type.
     */
    @EventHandlerKey(OnTextSizeClicked::class)
    @Binds
    @IntoMap
    fun bindOnTextSizeOptionsClickedHandler(
        eventHandler: OnTextOptionClickedHandler,
    ): EventHandler
}
