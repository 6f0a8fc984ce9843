/*
 * Hilt bindings for the edit-my-feed screen. The state provider and state factory interfaces are
 * bound to their implementations, and the UI components state holder is scoped to the view model.
 * Three event handlers go into a map of EventHandler keyed by event class through EventHandlerKey.
 * A map key may appear only once in a Dagger graph, so each event class can have a single handler
 * bound for it.
 */
package com.renrirex.myGBN.screens.editMyFeed.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.myGBN.screens.editMyFeed.events.OnEditMyFeedOpened
import com.renrirex.myGBN.screens.editMyFeed.events.OnFeedCategoryChanged
import com.renrirex.myGBN.screens.editMyFeed.events.OnStarIconClicked
import com.renrirex.myGBN.screens.editMyFeed.events.handlers.OnEditMyFeedOpenedHandler
import com.renrirex.myGBN.screens.editMyFeed.events.handlers.OnFeedCategoryChangedHandler
import com.renrirex.myGBN.screens.editMyFeed.events.handlers.OnStarIconClickedHandler
import com.renrirex.myGBN.screens.editMyFeed.state.GBNEditMyFeedState
import com.renrirex.myGBN.screens.editMyFeed.state.GBNEditMyFeedStateProvider
import com.renrirex.myGBN.screens.editMyFeed.state.factory.GBNEditMyFeedStateFactory
import com.renrirex.myGBN.screens.editMyFeed.state.factory.GBNEditMyFeedStateFactoryImpl
import com.renrirex.myGBN.screens.editMyFeed.state.ui.GBNEditMyFeedUiComponentsStateHolder
import com.renrirex.myGBN.screens.editMyFeed.state.ui.GBNEditMyFeedUiComponentsStateHolderImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.multibindings.IntoMap

@Module
interface GBNEditMyFeedModule {
    /**
     * The view model asks for StateProvider<GBNEditMyFeedState>, and this binding satisfies that
     * request with GBNEditMyFeedStateProvider.
     */
    @Binds
    fun bindEditMyFeedStateProvider(stateProvider: GBNEditMyFeedStateProvider): StateProvider<GBNEditMyFeedState>

    @Binds
    fun bindEditMyFeedStateFactory(factory: GBNEditMyFeedStateFactoryImpl): GBNEditMyFeedStateFactory

    /**
     * One holder per view model: the category handler writes to the holder the state provider reads.
     */
    @Binds
    @ViewModelScoped
    fun bindEditMyFeedUiComponentsStateHolder(
        holder: GBNEditMyFeedUiComponentsStateHolderImpl
    ): GBNEditMyFeedUiComponentsStateHolder

    /**
     * The handler is filed under OnEditMyFeedOpened::class. The key is the class itself, so a
     * subclass of that event would be a different key.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnEditMyFeedOpened::class)
    fun bindOnEditMyFeedOpenedHandler(eventHandler: OnEditMyFeedOpenedHandler): EventHandler

    /**
     * The handler is filed under OnFeedCategoryChanged::class, next to the other two handlers in
     * the same map.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnFeedCategoryChanged::class)
    fun bindOnFeedCategoryChangedHandler(eventHandler: OnFeedCategoryChangedHandler): EventHandler

    /**
     * The handler is filed under OnStarIconClicked::class, the third entry in this screen's
     * handler map.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnStarIconClicked::class)
    fun bindOnStarIconClickedHandler(eventHandler: OnStarIconClickedHandler): EventHandler
}
