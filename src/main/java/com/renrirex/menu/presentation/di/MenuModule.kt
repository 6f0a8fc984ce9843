/*
 * Wires the menu screen's dependencies into Dagger. MenuStateProvider is exposed as the generic
 * StateProvider<MenuState>, and the state factory and the UI component state holder are bound to
 * their implementations. One EventHandler per menu event class is added to a map keyed by that
 * class, so whoever receives the map can find the handler for an incoming event from its class.
 * Adding a menu event therefore means declaring its class, writing a handler and adding one more
 * @IntoMap binding here. Every method is an abstract @Binds, so no code runs here: Dagger hands
 * out the parameter's instance wherever the return type is requested.
 */
package com.renrirex.menu.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.events.OnAnalyticsEvent
import com.renrirex.core.shared.handlers.OnAnalyticsEventHandler
import com.renrirex.core.shared.handlers.OnAuthenticationEntryPointClickedHandler
import com.renrirex.core.shared.handlers.OnAvatarClickedHandler
import com.renrirex.core.shared.handlers.OnLogoutClickedHandler
import com.renrirex.menu.presentation.events.OnAuthenticationEntryPointClicked
import com.renrirex.menu.presentation.events.OnAvatarClicked
import com.renrirex.menu.presentation.events.OnErrorButtonClicked
import com.renrirex.menu.presentation.events.OnLinkoutItemClicked
import com.renrirex.menu.presentation.events.OnLogoutClicked
import com.renrirex.menu.presentation.events.OnLoyaltyPointWebViewClicked
import com.renrirex.menu.presentation.events.OnMenuItemClicked
import com.renrirex.menu.presentation.events.OnMenuSubItemClicked
import com.renrirex.menu.presentation.events.OnSearchComponentClicked
import com.renrirex.menu.presentation.events.OnSettingsClicked
import com.renrirex.menu.presentation.events.OnTestArticleClicked
import com.renrirex.menu.presentation.events.handlers.OnErrorButtonClickedHandler
import com.renrirex.menu.presentation.events.handlers.OnLinkoutItemClickedHandler
import com.renrirex.menu.presentation.events.handlers.OnLoyaltyPointWebViewClickedHandler
import com.renrirex.menu.presentation.events.handlers.OnMediaEmbedArticleClickedHandler
import com.renrirex.menu.presentation.events.handlers.OnMenuItemClickedHandler
import com.renrirex.menu.presentation.events.handlers.OnMenuSubItemClickedHandler
import com.renrirex.menu.presentation.events.handlers.OnSearchComponentClickedHandler
import com.renrirex.menu.presentation.events.handlers.OnSettingsClickedHandler
import com.renrirex.menu.presentation.state.MenuState
import com.renrirex.menu.presentation.state.MenuStateProvider
import com.renrirex.menu.presentation.state.factory.MenuStateFactory
import com.renrirex.menu.presentation.state.factory.MenuStateFactoryImpl
import com.renrirex.menu.presentation.state.ui.MenuUiComponentsStateHolder
import com.renrirex.menu.presentation.state.ui.MenuUiComponentsStateHolderImpl
import dagger.Binds
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface MenuModule {

    /**
     * Lets code that only knows StateProvider<MenuState> receive MenuStateProvider; the binding is
     * unscoped here, so whether one instance is shared depends on how MenuStateProvider itself is
     * scoped.
     */
    @Binds
    fun bindMenuStateProvider(stateProvider: MenuStateProvider): StateProvider<MenuState>

    /**
     * Callers inject MenuStateFactory and receive MenuStateFactoryImpl; no scope is set on this
     * binding.
     */
    @Binds
    fun bindMenuStateFactory(impl: MenuStateFactoryImpl): MenuStateFactory

    @Binds
    @ViewModelScoped
    fun bindMenuUiComponentsStateHolder(impl: MenuUiComponentsStateHolderImpl): MenuUiComponentsStateHolder

    @Binds
    @IntoMap
    @EventHandlerKey(OnSearchComponentClicked::class)
    fun bindOnSearchComponentHandler(eventHandler: OnSearchComponentClickedHandler): EventHandler

    /**
     * Key and handler come from different packages: the menu's OnLogoutClicked event is served by
     * a handler from the core shared handlers, as are the analytics, authentication and avatar
     * entries.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnLogoutClicked::class)
    fun bindOnLogoutClickedHandler(eventHandler: OnLogoutClickedHandler): EventHandler

    /**
     * Keyed by the core OnAnalyticsEvent class rather than a menu event, so an OnAnalyticsEvent
     * looked up in this map resolves to the shared analytics handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnAnalyticsEvent::class)
    fun bindOnAnalyticsEventHandler(eventHandler: OnAnalyticsEventHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnAuthenticationEntryPointClicked::class)
    fun bindOnAuthenticationEntryPointClickedHandler(eventHandler: OnAuthenticationEntryPointClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnLoyaltyPointWebViewClicked::class)
    fun bindOnLoyaltyPointWebViewClickedHandler(eventHandler: OnLoyaltyPointWebViewClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnSettingsClicked::class)
    fun bindOnSettingsClickedHandler(eventHandler: OnSettingsClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnMenuItemClicked::class)
    fun bindOnMenuItemClickedHandler(eventHandler: OnMenuItemClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnMenuSubItemClicked::class)
    fun bindOnMenuSubItemClickedHandler(eventHandler: OnMenuSubItemClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnAvatarClicked::class)
    fun bindOnAvatarClickedHandler(eventHandler: OnAvatarClickedHandler): EventHandler

    /**
     * Maps OnErrorButtonClicked to OnErrorButtonClickedHandler; the lookup depends only on the key
     * annotation and the parameter type, not on the method name.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnErrorButtonClicked::class)
    fun bindOnSyncHomeContractHandler(eventHandler: OnErrorButtonClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnLinkoutItemClicked::class)
    fun bindOnLinkoutItemClickedHandler(eventHandler: OnLinkoutItemClickedHandler): EventHandler

    /**
     * The OnTestArticleClicked event resolves to OnMediaEmbedArticleClickedHandler; as with every
     * entry here, only the key class and the bound handler type matter to Dagger.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnTestArticleClicked::class)
    fun bindOnMediaEmbedClickedHandler(eventHandler: OnMediaEmbedArticleClickedHandler): EventHandler
}
