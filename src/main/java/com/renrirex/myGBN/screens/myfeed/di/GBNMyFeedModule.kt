/*
 * Wires the my-feed screen into Dagger. GBNMyFeedStateProvider is bound as the screen's
 * StateProvider, and each event handler is added to a multibound map, keyed by the event class
 * named in its EventHandlerKey.
 */
package com.renrirex.myGBN.screens.myfeed.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.myGBN.screens.myfeed.events.OnMyFeedItemClicked
import com.renrirex.myGBN.screens.myfeed.events.OnScrollEndReached
import com.renrirex.myGBN.screens.myfeed.events.OnSyncGBNMyFeed
import com.renrirex.myGBN.screens.myfeed.events.handlers.OnGBNMyFeedOpenedHandler
import com.renrirex.myGBN.screens.myfeed.events.handlers.OnMyFeedItemClickedHandler
import com.renrirex.myGBN.screens.myfeed.events.handlers.OnScrollEndReachedHandler
import com.renrirex.myGBN.screens.myfeed.state.GBNMyFeedState
import com.renrirex.myGBN.screens.myfeed.state.GBNMyFeedStateProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface GBNMyFeedModule {
    @Binds
    fun bindMyFeedStateProvider(stateProvider: GBNMyFeedStateProvider): StateProvider<GBNMyFeedState>

    /**
     * The key here is OnSyncGBNMyFeed, and OnGBNMyFeedOpenedHandler accepts only that event, so
     * the key and the handler's type check must change together.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnSyncGBNMyFeed::class)
    fun bindOnGBNmyFeedOpenedHandler(eventHandler: OnGBNMyFeedOpenedHandler): EventHandler

    /**
     * Each handler returns early on any other event type, so a mismatched key would make it do
     * nothing without any error.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnMyFeedItemClicked::class)
    fun bindOnMyFeedItemClickedHandler(eventHandler: OnMyFeedItemClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnScrollEndReached::class)
    fun bindOnScrollEndReachedHandler(eventHandler: OnScrollEndReachedHandler): EventHandler
}
