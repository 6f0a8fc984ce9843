/*
 * Declares Dagger bindings for the notifications screen. They bind interfaces to implementations
 * for the UI state holder, the state factory and the state provider. They also add event handlers
 * to a multibound map keyed by event class.
 */
package com.renrirex.screens.notifications.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.screens.notifications.presentation.events.OnNotificationClicked
import com.renrirex.screens.notifications.presentation.events.OnRefreshNotifications
import com.renrirex.screens.notifications.presentation.events.handlers.OnNotificationsOptionClickedHandler
import com.renrirex.screens.notifications.presentation.events.handlers.OnRefreshOptionClickedHandler
import com.renrirex.screens.notifications.presentation.state.NotificationsOptionsState
import com.renrirex.screens.notifications.presentation.state.NotificationsOptionsStateProvider
import com.renrirex.screens.notifications.presentation.state.factory.NotificationsOptionsStateFactory
import com.renrirex.screens.notifications.presentation.state.factory.NotificationsOptionsStateFactoryImpl
import com.renrirex.screens.notifications.presentation.state.ui.NotificationsOptionsUiComponentsStateHolder
import com.renrirex.screens.notifications.presentation.state.ui.NotificationsOptionsUiComponentsStateHolderImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.multibindings.IntoMap

@Module
interface NotificationsOptionsModule {

    /**
     * ViewModelScoped gives one holder per view model, so every dependent inside that view model
     * shares the same state.
     */
    @Binds
    @ViewModelScoped
    fun bindNotificationsOptionsUiComponentsStateHolder(
        impl: NotificationsOptionsUiComponentsStateHolderImpl,
    ): NotificationsOptionsUiComponentsStateHolder

    /**
     * This binding is unscoped, so each injection site gets a fresh factory instance.
     */
    @Binds
    fun bindNotificationsOptionsStateFactory(
        impl: NotificationsOptionsStateFactoryImpl,
    ): NotificationsOptionsStateFactory

    /**
     * Lets the view model request StateProvider<NotificationsOptionsState> without knowing the
     * concrete provider.
     */
    @Binds
    fun bindNotificationsOptionsStateProvider(
        stateProvider: NotificationsOptionsStateProvider,
    ): StateProvider<NotificationsOptionsState>

    /**
     * IntoMap with EventHandlerKey adds this handler under the OnNotificationClicked class key; a
     * second binding with the same key fails at compile time.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnNotificationClicked::class)
    fun bindOnNotificationsOptionsClickedHandler(eventHandler: OnNotificationsOptionClickedHandler): EventHandler

    /**
     * Registers the refresh handler under OnRefreshNotifications in the same map.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnRefreshNotifications::class)
    fun bindOnRefreshOptionsClickedHandler(eventHandler: OnRefreshOptionClickedHandler): EventHandler
}
