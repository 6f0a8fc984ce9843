/*
 * Dagger module that wires the saved screen: each @IntoMap binding adds one handler to a
 * multibound map keyed by the event class in @EventHandlerKey, and one plain binding supplies the
 * screen's state provider. The key, not the handler's name, decides which event reaches which
 * handler. A key may appear only once in the map, since Dagger rejects duplicate map keys when it
 * builds the graph.
 */
package com.renrirex.myGBN.screens.saved.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnArticleOrClipClickedHandler
import com.renrirex.myGBN.screens.saved.events.OnArticleOrClipClicked
import com.renrirex.myGBN.screens.saved.events.OnEmptyListMessageButtonClicked
import com.renrirex.myGBN.screens.saved.events.OnScrollEndReached
import com.renrirex.myGBN.screens.saved.events.OnSwiped
import com.renrirex.myGBN.screens.saved.events.OnSyncGBNSaved
import com.renrirex.myGBN.screens.saved.events.handlers.OnEmptyListMessageButtonClickedHandler
import com.renrirex.myGBN.screens.saved.events.handlers.OnGBNSavedOpenedHandler
import com.renrirex.myGBN.screens.saved.events.handlers.OnScrollEndReachedHandler
import com.renrirex.myGBN.screens.saved.events.handlers.OnSwipedHandler
import com.renrirex.myGBN.screens.saved.state.GBNSavedState
import com.renrirex.myGBN.screens.saved.state.GBNSavedStateProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface GBNSavedModule {

    /**
     * The handler named for opening the screen is keyed to OnSyncGBNSaved; that handler does not
     * check the event type, so this key alone decides what triggers it.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnSyncGBNSaved::class)
    fun bindOnGBNSavedOpenedHandler(eventHandler: OnGBNSavedOpenedHandler): EventHandler

    /**
     * A shared core handler, keyed to the screen-local subclass of the core click event.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnArticleOrClipClicked::class)
    fun bindOnArticleOrClipClickedHandler(eventHandler: OnArticleOrClipClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnSwiped::class)
    fun bindOnSwipedHandler(eventHandler: OnSwipedHandler): EventHandler

    /**
     * Not a map entry: any request for StateProvider<GBNSavedState>, such as the view model's,
     * gets GBNSavedStateProvider.
     */
    @Binds
    fun bindSavedStateProvider(stateProvider: GBNSavedStateProvider): StateProvider<GBNSavedState>

    @Binds
    @IntoMap
    @EventHandlerKey(OnEmptyListMessageButtonClicked::class)
    fun bindOnEmptyListMessageButtonClickedHandler(eventHandler: OnEmptyListMessageButtonClickedHandler): EventHandler

    /**
     * Keyed to the singleton end-of-scroll event.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnScrollEndReached::class)
    fun bindOnScrollEndReachedHandler(eventHandler: OnScrollEndReachedHandler): EventHandler

}
