/*
 * Sets up the authentication screen's dependencies for Hilt's ViewModel component. Each @Binds
 * maps an interface to its implementation, so injection sites only see the interface. The three
 * event handlers go into one map of EventHandler keyed by event class, so whoever consumes the map
 * can pick a handler by an event's runtime class. The UI components state holder is the only
 * scoped binding.
 */
package com.galvanex.authentication.presentation.di

import com.galvanex.authentication.domain.WebViewContract
import com.galvanex.authentication.domain.WebViewContractImpl
import com.galvanex.authentication.infrastructure.google.GoogleAuthClient
import com.galvanex.authentication.infrastructure.google.GoogleAuthClientImpl
import com.galvanex.authentication.presentation.events.AuthenticationEvent
import com.galvanex.authentication.presentation.events.BuildAuthenticationUrl
import com.galvanex.authentication.presentation.events.UpdateAuthenticationState
import com.galvanex.authentication.presentation.events.handlers.BuildAuthenticationUrlHandler
import com.galvanex.authentication.presentation.events.handlers.UpdateAuthenticationStateHandler
import com.galvanex.authentication.presentation.events.handlers.WebViewActionHandler
import com.galvanex.authentication.presentation.state.AuthenticationState
import com.galvanex.authentication.presentation.state.AuthenticationStateProvider
import com.galvanex.authentication.presentation.state.factory.AuthenticationStateFactory
import com.galvanex.authentication.presentation.state.factory.AuthenticationStateFactoryImpl
import com.galvanex.authentication.presentation.state.ui.AuthenticationUiComponentsStateHolder
import com.galvanex.authentication.presentation.state.ui.AuthenticationUiComponentsStateHolderImpl
import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InstallIn(ViewModelComponent::class)
internal interface AuthenticationModule {
    @Binds
    fun bindAuthenticationStateProvider(
        stateProvider: AuthenticationStateProvider
    ): StateProvider<AuthenticationState>

    @Binds
    @IntoMap
    @EventHandlerKey(BuildAuthenticationUrl::class)
    fun bindBuildAuthenticationUrlHandler(
        eventHandler: BuildAuthenticationUrlHandler
    ): EventHandler

    /**
     * Keyed by the wrapper AuthenticationEvent rather than by WebViewAction, so a lookup by the
     * class of a dispatched AuthenticationEvent finds this handler. Keys must stay unique in the
     * map, or Dagger rejects the graph.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(AuthenticationEvent::class)
    fun bindWebViewActionHandler(
        eventHandler: WebViewActionHandler
    ): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(UpdateAuthenticationState::class)
    fun bindUpdateAuthenticationStateHandler(
        eventHandler: UpdateAuthenticationStateHandler
    ): EventHandler

    /**
     * Scoped so that UpdateAuthenticationStateHandler and other consumers in the same ViewModel
     * share one holder. Without the scope, each injection would get a fresh holder, and state
     * updates would not be seen elsewhere.
     */
    @Binds
    @ViewModelScoped
    fun bindAuthenticationUiComponentsStateHolder(
        impl: AuthenticationUiComponentsStateHolderImpl
    ): AuthenticationUiComponentsStateHolder

    @Binds
    fun bindAuthenticationStateFactory(
        impl: AuthenticationStateFactoryImpl
    ): AuthenticationStateFactory

    @Binds
    fun bindGoogleAuthClient(impl: GoogleAuthClientImpl): GoogleAuthClient

    @Binds
    fun bindWebViewContract(impl: WebViewContractImpl): WebViewContract
}
