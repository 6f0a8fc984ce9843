/*
 * Wires the GBN screen into dependency injection: GBNStateProvider is bound as the screen's
 * StateProvider, and each handler is added to a Dagger map of EventHandler keyed by the event
 * class in EventHandlerKey, so an event's class leads to its handler.
 */
package com.renrirex.myGBN.screens.gbn.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.events.OnArticleOrClipClicked
import com.renrirex.core.shared.handlers.OnArticleOrClipClickedHandler
import com.renrirex.myGBN.screens.gbn.events.OnGetGBNPlusData
import com.renrirex.myGBN.screens.gbn.events.OnScrollEndReached
import com.renrirex.myGBN.screens.gbn.handlers.OnGetGBNPlusDataHandled
import com.renrirex.myGBN.screens.gbn.handlers.OnScrollEndReachedHandler
import com.renrirex.myGBN.screens.gbn.state.GBNState
import com.renrirex.myGBN.screens.gbn.state.GBNStateProvider

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface GBNModule {
    // State Providers
    @Binds
    fun bindGBNStateProvider(stateProvider: GBNStateProvider): StateProvider<GBNState>

    // Event Handlers
    @Binds
    @IntoMap
    @EventHandlerKey(OnScrollEndReached::class)
    fun bindOnScrollEndReachedHandler(eventHandler: OnScrollEndReachedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnGetGBNPlusData::class)
    fun bindOnGetGBNPlusDataHandled(eventHandler: OnGetGBNPlusDataHandled): EventHandler

    /**
     * Core's shared handler; this entry lets article or clip clicks on this screen reach it.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnArticleOrClipClicked::class)
    fun bindOnArticleOrClipClickedHandler(eventHandler: OnArticleOrClipClickedHandler): EventHandler
}
