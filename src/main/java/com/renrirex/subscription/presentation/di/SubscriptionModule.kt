/*
 * Wires the subscription screen's dependencies in Dagger. Three bindings map concrete classes to
 * the state provider, state factory and UI components state holder types. Eight more bindings each
 * add an EventHandler to a multibound map, keyed by the event class named in @EventHandlerKey.
 * Code that receives that map can then pick a handler by the class of the event it gets. Two of
 * those handlers come from the shared core handlers package, and the other six come from this
 * module's own handlers package.
 */
package com.renrirex.subscription.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnAnalyticsEventHandler
import com.renrirex.core.shared.handlers.OnPremiumStatusSyncHandler
import com.renrirex.subscription.presentation.events.NavigateToPlansScreen
import com.renrirex.subscription.presentation.events.NavigateToThanksScreen
import com.renrirex.subscription.presentation.events.OnAnalyticsEvent
import com.renrirex.subscription.presentation.events.OnBuySubscriptionClicked
import com.renrirex.subscription.presentation.events.OnLinkoutItemClicked
import com.renrirex.subscription.presentation.events.OnLoginClicked
import com.renrirex.subscription.presentation.events.OnPremiumStatusSync
import com.renrirex.subscription.presentation.events.StartBillingConnection
import com.renrirex.subscription.presentation.events.handlers.NavigateToPlansScreenHandler
import com.renrirex.subscription.presentation.events.handlers.NavigateToThanksScreenHandler
import com.renrirex.subscription.presentation.events.handlers.OnBuySubscriptionClickedHandler
import com.renrirex.subscription.presentation.events.handlers.OnLinkoutItemClickedHandler
import com.renrirex.subscription.presentation.events.handlers.OnLoginButtonClickedHandler
import com.renrirex.subscription.presentation.events.handlers.StartBillingConnectionHandler
import com.renrirex.subscription.presentation.state.SubscriptionState
import com.renrirex.subscription.presentation.state.SubscriptionStateProvider
import com.renrirex.subscription.presentation.state.factory.SubscriptionStateFactory
import com.renrirex.subscription.presentation.state.factory.SubscriptionStateFactoryImpl
import com.renrirex.subscription.presentation.state.ui.SubscriptionUiComponentsStateHolder
import com.renrirex.subscription.presentation.state.ui.SubscriptionUiComponentsStateHolderImpl

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface SubscriptionModule {
    /**
     * A request for the generic StateProvider<SubscriptionState> receives a
     * SubscriptionStateProvider.
     */
    @Binds
    fun bindSubscriptionStateProvider(stateProvider: SubscriptionStateProvider): StateProvider<SubscriptionState>

    @Binds
    fun bindSubscriptionStateFactory(stateFactory: SubscriptionStateFactoryImpl): SubscriptionStateFactory

    @Binds
    fun bindSubscriptionUiComponentsStateHolder(
        stateHolder: SubscriptionUiComponentsStateHolderImpl
    ): SubscriptionUiComponentsStateHolder

    @Binds
    @IntoMap
    @EventHandlerKey(OnAnalyticsEvent::class)
    fun bindOnAnalyticsEventHandler(eventHandler: OnAnalyticsEventHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnBuySubscriptionClicked::class)
    fun bindOnBuySubscriptionClickedHandler(eventHandler: OnBuySubscriptionClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnLoginClicked::class)
    fun bindOnLoginClicked(eventHandler: OnLoginButtonClickedHandler): EventHandler

    /**
     * This handler and the analytics handler come from the core shared package, and here they are
     * registered under this screen's own event classes.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnPremiumStatusSync::class)
    fun bindOnPremiumStatusSyncHandler(eventHandler: OnPremiumStatusSyncHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnLinkoutItemClicked::class)
    fun bindOnLinkoutItemClickedHandler(eventHandler: OnLinkoutItemClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(NavigateToPlansScreen::class)
    fun bindNavigateToPlansScreenHandler(eventHandler: NavigateToPlansScreenHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(NavigateToThanksScreen::class)
    fun bindNavigateToThanksScreenHandler(eventHandler: NavigateToThanksScreenHandler): EventHandler

    /**
     * StartBillingConnectionHandler runs only when code that uses this map looks up a
     * StartBillingConnection event.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(StartBillingConnection::class)
    fun bindOnStartBillingConnection(eventHandler: StartBillingConnectionHandler): EventHandler
}
