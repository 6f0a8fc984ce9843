/*
 * Registers the settings screen's event handlers and state collaborators with Dagger. Each handler
 * goes into a multibound map of EventHandler, keyed by the event class named in EventHandlerKey.
 * Four handlers come from core shared code, and two come from this screen's handlers package. The
 * last three bindings expose concrete settings classes through their interfaces, so injection
 * sites depend only on the interface types.
 */
package com.renrirex.screens.settings.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnAnalyticsEventHandler
import com.renrirex.core.shared.handlers.OnAuthenticationEntryPointClickedHandler
import com.renrirex.core.shared.handlers.OnAvatarClickedHandler
import com.renrirex.core.shared.handlers.OnLogoutClickedHandler
import com.renrirex.screens.settings.presentation.events.NavigateToSettingsOption
import com.renrirex.screens.settings.presentation.events.OnAccountClicked
import com.renrirex.screens.settings.presentation.events.OnAnalyticsEvent
import com.renrirex.screens.settings.presentation.events.OnAuthenticationEntryPointClicked
import com.renrirex.screens.settings.presentation.events.OnAvatarClicked
import com.renrirex.screens.settings.presentation.events.OnLogoutClicked
import com.renrirex.screens.settings.presentation.events.handlers.OnAccountClickedHandler
import com.renrirex.screens.settings.presentation.events.handlers.OnNavigateToSettingsOptionClickedHandler
import com.renrirex.screens.settings.presentation.state.SettingsState
import com.renrirex.screens.settings.presentation.state.SettingsStateProvider
import com.renrirex.screens.settings.presentation.state.factory.SettingsStateFactory
import com.renrirex.screens.settings.presentation.state.factory.SettingsStateFactoryImpl
import com.renrirex.screens.settings.presentation.state.ui.SettingsUiComponentsStateHolder
import com.renrirex.screens.settings.presentation.state.ui.SettingsUiComponentsStateHolderImpl

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface SettingsModule {

    /**
     * The key is this screen's OnLogoutClicked object, not the shared class, while the handler is
     * the shared core one. Dagger rejects duplicate map keys within one component.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnLogoutClicked::class)
    fun bindOnLogoutClickedHandler(eventHandler: OnLogoutClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnAuthenticationEntryPointClicked::class)
    fun bindOnAuthenticationEntryPointClickedHandler(eventHandler: OnAuthenticationEntryPointClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnAvatarClicked::class)
    fun bindOnAvatarClickedHandler(eventHandler: OnAvatarClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnAccountClicked::class)
    fun bindOnAccountClickedHandler(eventHandler: OnAccountClickedHandler): EventHandler

    /**
     * The key is the event class NavigateToSettingsOption, whose name differs from the handler's.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(NavigateToSettingsOption::class)
    fun bindOnNavigateToSettingsOptionClickedHandler(eventHandler: OnNavigateToSettingsOptionClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnAnalyticsEvent::class)
    fun bindOnAnalyticsEventHandler(eventHandler: OnAnalyticsEventHandler): EventHandler

    /**
     * Consumers ask for StateProvider<SettingsState>, and Dagger supplies SettingsStateProvider.
     */
    @Binds
    fun bindSettingStateProvider(stateProvider: SettingsStateProvider): StateProvider<SettingsState>

    /**
     * Each request for the holder interface resolves to SettingsUiComponentsStateHolderImpl.
     */
    @Binds
    fun bindSettingsUiComponentsStateHolder(impl: SettingsUiComponentsStateHolderImpl): SettingsUiComponentsStateHolder

    /**
     * Requests for SettingsStateFactory receive SettingsStateFactoryImpl.
     */
    @Binds
    fun bindSettingsStateFactory(impl: SettingsStateFactoryImpl): SettingsStateFactory
}
