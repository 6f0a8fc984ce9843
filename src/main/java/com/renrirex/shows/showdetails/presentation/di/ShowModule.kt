/*
 * Dagger module that wires the show details screen. Ten bindings each add an EventHandler entry to
 * a multibound map keyed by event class. Three more bind interfaces to their implementations: the
 * StateProvider<ShowState> that ShowViewModel takes, the state factory and the UI component state
 * holder. Shared core handlers are reused under this screen's own event subclasses, so the keys
 * are those subclasses and not the core parent classes.
 */
package com.renrirex.shows.showdetails.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnAnalyticsEventHandler
import com.renrirex.core.shared.handlers.OnArticleOrClipClickedHandler
import com.renrirex.core.shared.handlers.OnShareClickedHandler
import com.renrirex.core.shared.handlers.OnShowClickedHandler
import com.renrirex.core.shared.handlers.OnSyncLayoutContractHandler
import com.renrirex.shows.showdetails.presentation.events.OnAnalyticsEvent
import com.renrirex.shows.showdetails.presentation.events.OnArticleOrClipClicked
import com.renrirex.shows.showdetails.presentation.events.OnLoadMoreClicked
import com.renrirex.shows.showdetails.presentation.events.OnScrollEndReached
import com.renrirex.shows.showdetails.presentation.events.OnShareClicked
import com.renrirex.shows.showdetails.presentation.events.OnShowAnimationFinished
import com.renrirex.shows.showdetails.presentation.events.OnShowClicked
import com.renrirex.shows.showdetails.presentation.events.OnShowFavouriteClicked
import com.renrirex.shows.showdetails.presentation.events.OnSyncShow
import com.renrirex.shows.showdetails.presentation.events.OnSyncShowLayout
import com.renrirex.shows.showdetails.presentation.events.handlers.OnLoadMoreClickedHandler
import com.renrirex.shows.showdetails.presentation.events.handlers.OnScrollEndReachedHandler
import com.renrirex.shows.showdetails.presentation.events.handlers.OnShowAnimationFinishedHandler
import com.renrirex.shows.showdetails.presentation.events.handlers.OnShowFavoriteClickedHandler
import com.renrirex.shows.showdetails.presentation.events.handlers.OnSyncShowHandler
import com.renrirex.shows.showdetails.presentation.state.ShowState
import com.renrirex.shows.showdetails.presentation.state.ShowStateProvider
import com.renrirex.shows.showdetails.presentation.state.factory.ShowStateFactory
import com.renrirex.shows.showdetails.presentation.state.factory.ShowStateFactoryImpl
import com.renrirex.shows.showdetails.presentation.state.ui.ShowUiComponentStateHolder
import com.renrirex.shows.showdetails.presentation.state.ui.ShowUiComponentStateHolderImpl

import dagger.Binds
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface ShowModule {

    @Binds
    @IntoMap
    @EventHandlerKey(OnShowFavouriteClicked::class)
    fun bindOnShowFavouriteClickedHandler(eventHandler: OnShowFavoriteClickedHandler): EventHandler

    /**
     * The layout-sync event reuses the shared contract handler, but the key must be
     * OnSyncShowLayout itself, the object declared for this screen.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnSyncShowLayout::class)
    fun bindOnSyncShowLayoutHandler(eventHandler: OnSyncLayoutContractHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnSyncShow::class)
    fun bindOnSyncShowHandler(eventHandler: OnSyncShowHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnShowAnimationFinished::class)
    fun bindOnShowAnimationFinishedHandler(eventHandler: OnShowAnimationFinishedHandler): EventHandler

    /**
     * This binding and the analytics, show and article-or-clip bindings map core shared handlers
     * to this screen's subclasses of the core events.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnShareClicked::class)
    fun bindOnShareClickedHandler(eventHandler: OnShareClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnAnalyticsEvent::class)
    fun bindOnAnalyticsEventHandler(eventHandler: OnAnalyticsEventHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnShowClicked::class)
    fun bindOnShowClickedHandler(eventHandler: OnShowClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnArticleOrClipClicked::class)
    fun bindOnArticleOrClipClickedHandler(eventHandler: OnArticleOrClipClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnLoadMoreClicked::class)
    fun bindOnLoadMoreClickedHandler(eventHandler: OnLoadMoreClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnScrollEndReached::class)
    fun bindOnScrollEndReachedHandler(eventHandler: OnScrollEndReachedHandler): EventHandler

    /**
     * This binding is unscoped here, so sharing depends only on ShowStateProvider's own scope.
     * ShowViewModel reads screenState from whatever this supplies.
     */
    @Binds
    fun bindShowStateProvider(
        stateProvider: ShowStateProvider
    ): StateProvider<ShowState>

    @Binds
    fun bindShowStateFactory(impl: ShowStateFactoryImpl): ShowStateFactory

    @Binds
    @ViewModelScoped
    fun bindShowUiComponentsStateHolder(
        impl: ShowUiComponentStateHolderImpl
    ): ShowUiComponentStateHolder
}
