/*
 * Wires the highlights screen into Dagger by binding its state factory, state provider and UI
 * components holder to the interfaces that other classes inject. It also adds four event handlers
 * to a multibound map of EventHandler, with each entry keyed through EventHandlerKey by the event
 * class it serves. Two of those handlers are specific to this screen. The other two are shared
 * core handlers, reused here for this screen's own event types.
 */
package com.renrirex.watch.presentation.screens.highlights.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnClipClickedHandler
import com.renrirex.core.shared.handlers.OnSyncLayoutContractHandler
import com.renrirex.watch.presentation.screens.highlights.events.OnClipClicked
import com.renrirex.watch.presentation.screens.highlights.events.OnGetHighlights
import com.renrirex.watch.presentation.screens.highlights.events.OnScrollEndReached
import com.renrirex.watch.presentation.screens.highlights.events.OnSyncHighlight
import com.renrirex.watch.presentation.screens.highlights.events.handlers.OnGetHighlightsHandler
import com.renrirex.watch.presentation.screens.highlights.events.handlers.OnScrollEndReachedHandler
import com.renrirex.watch.presentation.screens.highlights.state.HighlightsState
import com.renrirex.watch.presentation.screens.highlights.state.HighlightsStateProvider
import com.renrirex.watch.presentation.screens.highlights.state.factory.HighlightsStateFactory
import com.renrirex.watch.presentation.screens.highlights.state.factory.HighlightsStateFactoryImpl
import com.renrirex.watch.presentation.screens.highlights.state.ui.HighlightsUiComponentsStateHolder
import com.renrirex.watch.presentation.screens.highlights.state.ui.HighlightsUiComponentsStateHolderImpl

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface HighlightsModule {

    @Binds
    fun bindHighlightsStateFactory(
        impl: HighlightsStateFactoryImpl
    ): HighlightsStateFactory

    /**
     * The concrete provider is exposed as StateProvider<HighlightsState>, so anything that injects
     * that generic type receives HighlightsStateProvider.
     */
    @Binds
    fun bindHighlightsStateProvider(
        stateProvider: HighlightsStateProvider
    ): StateProvider<HighlightsState>

    @Binds
    fun bindHighlightsUiComponentsStateHolder(
        impl: HighlightsUiComponentsStateHolderImpl
    ): HighlightsUiComponentsStateHolder

    @Binds
    @IntoMap
    @EventHandlerKey(OnGetHighlights::class)
    fun bindOnGetHighlightsHandler(
        eventHandler: OnGetHighlightsHandler
    ): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnClipClicked::class)
    fun bindOnClipClickedHandler(
        eventHandler: OnClipClickedHandler
    ): EventHandler

    /**
     * OnSyncHighlight extends OnSyncLayoutContract, which lets the shared
     * OnSyncLayoutContractHandler serve it; in the map, only the key decides which handler an
     * event reaches.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnSyncHighlight::class)
    fun bindOnSyncHighlightsHandler(
        eventHandler: OnSyncLayoutContractHandler
    ): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnScrollEndReached::class)
    fun bindOnScrollEndReachedHandler(
        eventHandler: OnScrollEndReachedHandler
    ): EventHandler

}
