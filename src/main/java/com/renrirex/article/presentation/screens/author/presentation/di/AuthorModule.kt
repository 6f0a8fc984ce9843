/*
 * Wires the author screen's dependencies for Dagger. It binds the state provider, the UI component
 * state holder and the state factory to their interfaces. It also registers one EventHandler per
 * author event class in a multibound map keyed by that class, which pairs each event type with the
 * handler that reacts to it. Some keys point to handlers shared from core, and the rest point to
 * author-specific handlers.
 */
package com.renrirex.article.presentation.screens.author.presentation.di

import com.renrirex.article.presentation.screens.author.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.author.presentation.events.OnArticleLoadMoreClicked
import com.renrirex.article.presentation.screens.author.presentation.events.OnArticleOrClipClicked
import com.renrirex.article.presentation.screens.author.presentation.events.OnAuthorAnimationFinished
import com.renrirex.article.presentation.screens.author.presentation.events.OnAuthorExpand
import com.renrirex.article.presentation.screens.author.presentation.events.OnAuthorFavouriteClicked
import com.renrirex.article.presentation.screens.author.presentation.events.OnScrollEndReached
import com.renrirex.article.presentation.screens.author.presentation.events.OnSyncAuthor
import com.renrirex.article.presentation.screens.author.presentation.events.OnSyncAuthorLayout
import com.renrirex.article.presentation.screens.author.presentation.events.handlers.OnArticleLoadMoreClickedHandler
import com.renrirex.article.presentation.screens.author.presentation.events.handlers.OnAuthorAnimationFinishedHandler
import com.renrirex.article.presentation.screens.author.presentation.events.handlers.OnAuthorExpandHandler
import com.renrirex.article.presentation.screens.author.presentation.events.handlers.OnAuthorFavoriteClickedHandler
import com.renrirex.article.presentation.screens.author.presentation.events.handlers.OnScrollEndReachedHandler
import com.renrirex.article.presentation.screens.author.presentation.events.handlers.OnSyncAuthorHandler
import com.renrirex.article.presentation.screens.author.presentation.state.AuthorState
import com.renrirex.article.presentation.screens.author.presentation.state.AuthorStateProvider
import com.renrirex.article.presentation.screens.author.presentation.state.factory.AuthorStateFactory
import com.renrirex.article.presentation.screens.author.presentation.state.factory.AuthorStateFactoryImpl
import com.renrirex.article.presentation.screens.author.presentation.state.ui.AuthorUiComponentStateHolder
import com.renrirex.article.presentation.screens.author.presentation.state.ui.AuthorUiComponentStateHolderImpl
import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnAnalyticsEventHandler
import com.renrirex.core.shared.handlers.OnArticleOrClipClickedHandler
import com.renrirex.core.shared.handlers.OnSyncLayoutContractHandler

import dagger.Binds
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface AuthorModule {

    /**
     * AuthorViewModel injects StateProvider<AuthorState> and receives AuthorStateProvider through
     * this binding, which carries no scope here, so any sharing of instances depends on
     * AuthorStateProvider itself.
     */
    @Binds
    public abstract fun bindAuthorStateProvider(
        stateProvider: AuthorStateProvider,
    ): StateProvider<AuthorState>

    /**
     * Scoped to the view model, so every class in the same ViewModel component that injects
     * AuthorUiComponentStateHolder gets one shared instance, and removing the scope would give
     * each injector a separate instance.
     */
    @Binds
    @ViewModelScoped
    public abstract fun bindAuthorUiComponentsStateHolder(
        impl: AuthorUiComponentStateHolderImpl,
    ): AuthorUiComponentStateHolder

    /**
     * Binds the factory that builds the author state, with no scope on this binding.
     */
    @Binds
    public abstract fun bindAuthorStateFactory(impl: AuthorStateFactoryImpl): AuthorStateFactory

    /**
     * Each IntoMap binding from here on adds an entry whose key is the event class named in
     * EventHandlerKey and whose value is the handler. Dagger rejects two bindings with the same
     * key in one map at compile time.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnScrollEndReached::class)
    public abstract fun bindOnScrollEndReachedHandler(
        eventHandler: OnScrollEndReachedHandler,
    ): EventHandler

    /**
     * Article or clip clicks go to a handler shared from core rather than to an author-specific
     * one.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnArticleOrClipClicked::class)
    public abstract fun bindOnArticleOrClipClickedHandler(
        eventHandler: OnArticleOrClipClickedHandler,
    ): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnArticleLoadMoreClicked::class)
    public abstract fun bindOnArticleLoadMoreClickedHandler(
        eventHandler: OnArticleLoadMoreClickedHandler,
    ): EventHandler

    /**
     * Analytics events also use a handler shared from core.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnAnalyticsEvent::class)
    public abstract fun bindOnAnalyticsEventHandler(
        eventHandler: OnAnalyticsEventHandler,
    ): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnSyncAuthor::class)
    public abstract fun bindOnSyncAuthorHandler(
        eventHandler: OnSyncAuthorHandler,
    ): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnAuthorAnimationFinished::class)
    public abstract fun bindOnAuthorAnimationFinishedHandler(
        eventHandler: OnAuthorAnimationFinishedHandler,
    ): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnAuthorExpand::class)
    public abstract fun bindOnAuthorExpandHandler(
        eventHandler: OnAuthorExpandHandler,
    ): EventHandler

    /**
     * The event is spelled OnAuthorFavouriteClicked and its handler
     * OnAuthorFavoriteClickedHandler, so both names must be used exactly as written.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnAuthorFavouriteClicked::class)
    public abstract fun bindOnAuthorFavouriteClickedHandler(
        eventHandler: OnAuthorFavoriteClickedHandler,
    ): EventHandler

    /**
     * Layout sync reuses the core OnSyncLayoutContractHandler under its own key, separate from
     * OnSyncAuthor, which goes to the author-specific sync handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnSyncAuthorLayout::class)
    public abstract fun bindOnSyncAuthorLayoutHandler(
        eventHandler: OnSyncLayoutContractHandler,
    ): EventHandler
}
