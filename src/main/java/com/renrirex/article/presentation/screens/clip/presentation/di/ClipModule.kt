/*
 * Wires the clip screen's dependencies for Dagger. It binds the state factory, the state provider
 * and the UI-components state holder to their implementations, and fills a map of event handlers
 * keyed by event class. Each @IntoMap method adds one entry: the class named in @EventHandlerKey
 * is the key and the handler is the value, so code that injects this map can find the handler for
 * a screen event by its class. Handlers from core shared serve the analytics, clip-click, share
 * and layout-sync events, and the other handlers are clip-specific.
 */
package com.renrirex.article.presentation.screens.clip.presentation.di

import com.renrirex.article.presentation.screens.clip.presentation.events.GetClipDetails
import com.renrirex.article.presentation.screens.clip.presentation.events.GetClipSectionFavourite
import com.renrirex.article.presentation.screens.clip.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.clip.presentation.events.OnAuthorClicked
import com.renrirex.article.presentation.screens.clip.presentation.events.OnClipAnimationFinished
import com.renrirex.article.presentation.screens.clip.presentation.events.OnClipClicked
import com.renrirex.article.presentation.screens.clip.presentation.events.OnClipSectionFavouriteClicked
import com.renrirex.article.presentation.screens.clip.presentation.events.OnSaveClipClicked
import com.renrirex.article.presentation.screens.clip.presentation.events.OnScrollEndReached
import com.renrirex.article.presentation.screens.clip.presentation.events.OnShareClicked
import com.renrirex.article.presentation.screens.clip.presentation.events.OnSyncClipDetailsContract
import com.renrirex.article.presentation.screens.clip.presentation.events.handlers.GetClipDetailsHandler
import com.renrirex.article.presentation.screens.clip.presentation.events.handlers.GetClipSectionFavouriteHandler
import com.renrirex.article.presentation.screens.clip.presentation.events.handlers.OnAuthorClickedHandler
import com.renrirex.article.presentation.screens.clip.presentation.events.handlers.OnClipAnimationFinishedHandler
import com.renrirex.article.presentation.screens.clip.presentation.events.handlers.OnClipSectionFavouriteClickedHandler
import com.renrirex.article.presentation.screens.clip.presentation.events.handlers.OnSaveClipClickedHandler
import com.renrirex.article.presentation.screens.clip.presentation.events.handlers.OnScrollEndReachedHandler
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipStateProvider
import com.renrirex.article.presentation.screens.clip.presentation.state.factory.ClipStateFactory
import com.renrirex.article.presentation.screens.clip.presentation.state.factory.ClipStateFactoryImpl
import com.renrirex.article.presentation.screens.clip.presentation.state.ui.ClipUiComponentsStateHolder
import com.renrirex.article.presentation.screens.clip.presentation.state.ui.ClipUiComponentsStateHolderImpl
import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnAnalyticsEventHandler
import com.renrirex.core.shared.handlers.OnClipClickedHandler
import com.renrirex.core.shared.handlers.OnShareClickedHandler
import com.renrirex.core.shared.handlers.OnSyncLayoutContractHandler

import dagger.Binds
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface ClipModule {

    @Binds
    fun bindClipStateFactory(impl: ClipStateFactoryImpl): ClipStateFactory

    /**
     * Callers that ask for StateProvider<ClipState> receive ClipStateProvider; this binding adds
     * no scope, so whether the instance is shared depends on ClipStateProvider's own scope.
     */
    @Binds
    fun bindClipStateProvider(stateProvider: ClipStateProvider): StateProvider<ClipState>

    @Binds
    @ViewModelScoped
    fun bindClipUiComponentsStateHolder(impl: ClipUiComponentsStateHolderImpl): ClipUiComponentsStateHolder

    /**
     * Map keys must be unique: binding a second handler under GetClipDetails, or under any key
     * already used here, fails when Dagger generates code.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(GetClipDetails::class)
    fun bindGetClipDetailsHandler(eventHandler: GetClipDetailsHandler): EventHandler

    /**
     * The key is this screen's OnAnalyticsEvent subclass, not the core event it extends, while the
     * value is the shared core handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnAnalyticsEvent::class)
    fun bindOnAnalyticsEventHandler(eventHandler: OnAnalyticsEventHandler): EventHandler

    /**
     * The clip-details contract sync event reuses the generic layout-contract handler from core
     * shared.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnSyncClipDetailsContract::class)
    fun bindOnSyncClipDetailsContractHandler(eventHandler: OnSyncLayoutContractHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(GetClipSectionFavourite::class)
    fun bindGetClipSectionFavouriteHandler(eventHandler: GetClipSectionFavouriteHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnClipSectionFavouriteClicked::class)
    fun bindOnClipSectionFavouriteClickedHandler(
        eventHandler: OnClipSectionFavouriteClickedHandler
    ): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnClipClicked::class)
    fun bindOnClipClickedHandler(eventHandler: OnClipClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnScrollEndReached::class)
    fun bindOnScrollEndReachedHandler(eventHandler: OnScrollEndReachedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnSaveClipClicked::class)
    fun bindOnSaveClipClickedHandler(eventHandler: OnSaveClipClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnClipAnimationFinished::class)
    fun bindOnClipAnimationFinishedHandler(
        eventHandler: OnClipAnimationFinishedHandler
    ): EventHandler

    /**
     * OnShareClicked, like OnClipClicked above, is keyed by the local subclass but handled by the
     * shared core handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnShareClicked::class)
    fun bindOnShareClickedHandler(eventHandler: OnShareClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnAuthorClicked::class)
    fun bindOnAuthorClickedHandler(eventHandler: OnAuthorClickedHandler): EventHandler
}
