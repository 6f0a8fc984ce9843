/*
 * Wires the presenter screen's event handling and state types for dependency injection. Each of
 * the eleven event bindings puts one EventHandler into a map keyed by the event class named in
 * EventHandlerKey, so each event class leads to exactly one handler. Four of these handlers come
 * from the shared core handlers and the other seven are presenter-specific. The remaining three
 * bindings supply the state: PresenterViewModel asks for StateProvider<PresenterState> and
 * receives PresenterStateProvider, whose screenState it exposes as viewState. The UI component
 * state holder is ViewModel-scoped, while the factory and state provider bindings carry no scope
 * here.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.di

import com.renrirex.article.presentation.screens.presenter.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnArticleOrClipClicked
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnLatestShowsLoadMoreClicked
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnLoadMoreClicked
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnPresenterAnimationFinished
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnPresenterExpand
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnPresenterFavouriteClicked
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnScrollEndReached
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnShowClicked
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnSyncPresenter
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnSyncPresenterLayout
import com.renrirex.article.presentation.screens.presenter.presentation.events.handlers.OnLatestShowsLoadMoreClickedHandler
import com.renrirex.article.presentation.screens.presenter.presentation.events.handlers.OnLoadMoreClickedHandler
import com.renrirex.article.presentation.screens.presenter.presentation.events.handlers.OnPresenterAnimationFinishedHandler
import com.renrirex.article.presentation.screens.presenter.presentation.events.handlers.OnPresenterExpandHandler
import com.renrirex.article.presentation.screens.presenter.presentation.events.handlers.OnPresenterFavoriteClickedHandler
import com.renrirex.article.presentation.screens.presenter.presentation.events.handlers.OnScrollEndReachedHandler
import com.renrirex.article.presentation.screens.presenter.presentation.events.handlers.OnSyncPresenterHandler
import com.renrirex.article.presentation.screens.presenter.presentation.state.PresenterState
import com.renrirex.article.presentation.screens.presenter.presentation.state.PresenterStateProvider
import com.renrirex.article.presentation.screens.presenter.presentation.state.factory.PresenterStateFactory
import com.renrirex.article.presentation.screens.presenter.presentation.state.factory.PresenterStateFactoryImpl
import com.renrirex.article.presentation.screens.presenter.presentation.state.ui.PresenterUiComponentStateHolder
import com.renrirex.article.presentation.screens.presenter.presentation.state.ui.PresenterUiComponentStateHolderImpl
import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnAnalyticsEventHandler
import com.renrirex.core.shared.handlers.OnArticleOrClipClickedHandler
import com.renrirex.core.shared.handlers.OnShowClickedHandler
import com.renrirex.core.shared.handlers.OnSyncLayoutContractHandler

import dagger.Binds
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface PresenterModule {

    /**
     * Binds [OnAnalyticsEvent] to its corresponding handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnAnalyticsEvent::class)
    fun bindOnAnalyticsEventHandler(eventHandler: OnAnalyticsEventHandler): EventHandler

    /**
     * Binds [OnPresenterAnimationFinished] to its corresponding handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnPresenterAnimationFinished::class)
    fun bindOnPresenterAnimationFinishedHandler(eventHandler: OnPresenterAnimationFinishedHandler): EventHandler

    /**
     * Binds [OnPresenterExpand] to its corresponding handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnPresenterExpand::class)
    fun bindOnPresenterExpandHandler(eventHandler: OnPresenterExpandHandler): EventHandler

    /**
     * Binds [OnShowClicked] to its corresponding handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnShowClicked::class)
    fun bindOnShowClickedHandler(eventHandler: OnShowClickedHandler): EventHandler

    /**
     * Binds [OnPresenterFavouriteClicked] to its corresponding handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnPresenterFavouriteClicked::class)
    fun bindOnPresenterFavouriteClickedHandler(eventHandler: OnPresenterFavoriteClickedHandler): EventHandler

    /**
     * Binds [OnSyncPresenter] to its corresponding handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnSyncPresenter::class)
    fun bindOnSyncPresenterHandler(eventHandler: OnSyncPresenterHandler): EventHandler

    /**
     * Binds [OnLoadMoreClicked] to its corresponding handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnLoadMoreClicked::class)
    fun bindOnLoadMoreClickedHandler(eventHandler: OnLoadMoreClickedHandler): EventHandler

    /**
     * Binds [OnLatestShowsLoadMoreClicked] to its corresponding handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnLatestShowsLoadMoreClicked::class)
    fun bindOnLatestShowsLoadMoreClickedHandler(eventHandler: OnLatestShowsLoadMoreClickedHandler): EventHandler

    /**
     * Binds [OnScrollEndReached] to its corresponding handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnScrollEndReached::class)
    fun bindOnScrollEndReachedHandler(eventHandler: OnScrollEndReachedHandler): EventHandler

    /**
     * Binds [OnArticleOrClipClicked] to its corresponding handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnArticleOrClipClicked::class)
    fun bindOnClipClickedHandler(eventHandler: OnArticleOrClipClickedHandler): EventHandler

    /**
     * Binds [OnSyncPresenterLayout] to its corresponding handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnSyncPresenterLayout::class)
    fun bindOnSyncPresenterLayoutHandler(eventHandler: OnSyncLayoutContractHandler): EventHandler

    /**
     * Binds [PresenterStateFactory] interface to its concrete implementation.
     */
    @Binds
    fun bindPresenterStateFactory(impl: PresenterStateFactoryImpl): PresenterStateFactory

    /**
     * Binds [PresenterUiComponentStateHolder] interface to its concrete implementation.
     */
    @Binds
    @ViewModelScoped
    fun bindPresenterUiComponentsStateHolder(
        impl: PresenterUiComponentStateHolderImpl
    ): PresenterUiComponentStateHolder

    /**
     * Binds [PresenterState] [StateProvider] to its concrete implementation.
     */
    @Binds
    fun bindPresenterStateProvider(stateProvider: PresenterStateProvider): StateProvider<PresenterState>
}
