/*
 * Wires the MyGBN screen's dependency graph by binding interfaces to implementations.
 * MyGBNStateProvider serves as StateProvider<MyGBNState>, MyGBNStateFactoryImpl as the state
 * factory, and MyGBNUiComponentsStateHolderImpl as the UI state holder. Six event handlers go into
 * a multibound map keyed by this screen's event classes. Three of them come from the shared core
 * package and three are screen-specific. Only the UI state holder carries a scope here.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnAnalyticsEventHandler
import com.renrirex.core.shared.handlers.OnAvatarClickedHandler
import com.renrirex.core.shared.handlers.OnPremiumStatusSyncHandler
import com.renrirex.myGBN.screens.myGBN.presentation.events.OnAnalyticsEvent
import com.renrirex.myGBN.screens.myGBN.presentation.events.OnAvatarClicked
import com.renrirex.myGBN.screens.myGBN.presentation.events.OnCategoryChangeClicked
import com.renrirex.myGBN.screens.myGBN.presentation.events.OnEditMyFeedClicked
import com.renrirex.myGBN.screens.myGBN.presentation.events.OnFinishButtonClicked
import com.renrirex.myGBN.screens.myGBN.presentation.events.OnPremiumStatusSync
import com.renrirex.myGBN.screens.myGBN.presentation.events.handlers.OnCategoryChangeClickedHandler
import com.renrirex.myGBN.screens.myGBN.presentation.events.handlers.OnEditMyFeedClickedHandler
import com.renrirex.myGBN.screens.myGBN.presentation.events.handlers.OnFinishButtonClickedHandler
import com.renrirex.myGBN.screens.myGBN.presentation.state.MyGBNState
import com.renrirex.myGBN.screens.myGBN.presentation.state.MyGBNStateProvider
import com.renrirex.myGBN.screens.myGBN.presentation.state.facory.MyGBNStateFactory
import com.renrirex.myGBN.screens.myGBN.presentation.state.facory.MyGBNStateFactoryImpl
import com.renrirex.myGBN.screens.myGBN.presentation.state.ui.MyGBNUiComponentsStateHolder
import com.renrirex.myGBN.screens.myGBN.presentation.state.ui.MyGBNUiComponentsStateHolderImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.multibindings.IntoMap

@Module
interface MyGBNModule {

    /**
     * Satisfies the StateProvider<MyGBNState> constructor parameter of MyGBNViewModel with
     * MyGBNStateProvider.
     */
    @Binds
    fun bindMyGBNProvider(
        stateProvider: MyGBNStateProvider
    ): StateProvider<MyGBNState>

    @EventHandlerKey(OnAnalyticsEvent::class)
    @Binds
    @IntoMap
    fun bindOnAnalyticsEventHandler(
        eventHandler: OnAnalyticsEventHandler
    ): @JvmSuppressWildcards EventHandler

    /**
     * This event gets a screen-specific handler from this feature's handlers package.
     */
    @EventHandlerKey(OnFinishButtonClicked::class)
    @Binds
    @IntoMap
    fun bindOnFinishButtonClickedHandler(
        eventHandler: OnFinishButtonClickedHandler
    ): @JvmSuppressWildcards EventHandler

    /**
     * A shared core handler, reused here and keyed by this screen's OnPremiumStatusSync data
     * object.
     */
    @EventHandlerKey(OnPremiumStatusSync::class)
    @Binds
    @IntoMap
    fun bindOnPremiumStatusSyncHandler(
        eventHandler: OnPremiumStatusSyncHandler
    ): @JvmSuppressWildcards EventHandler

    @EventHandlerKey(OnEditMyFeedClicked::class)
    @Binds
    @IntoMap
    fun bindOnEditMyFeedClickedHandler(
        eventHandler: OnEditMyFeedClickedHandler
    ): @JvmSuppressWildcards EventHandler

    @EventHandlerKey(OnCategoryChangeClicked::class)
    @Binds
    @IntoMap
    fun bindOnCategoryChangeClickedHandler(
        eventHandler: OnCategoryChangeClickedHandler
    ): @JvmSuppressWildcards EventHandler

    /**
     * A shared core avatar handler. Its key object passes PageType.MY_GBN.value to its base class.
     */
    @EventHandlerKey(OnAvatarClicked::class)
    @Binds
    @IntoMap
    fun bindOnAvatarClickedHandler(
        eventHandler: OnAvatarClickedHandler
    ): @JvmSuppressWildcards EventHandler

    @Binds
    @ViewModelScoped
    fun bindMyGBNUiComponentsStateHolder(
        impl: MyGBNUiComponentsStateHolderImpl
    ): MyGBNUiComponentsStateHolder

    /**
     * Unscoped here, so the factory's lifetime depends only on how MyGBNStateFactoryImpl itself is
     * declared.
     */
    @Binds
    fun bindSMyGBNFactory(
        impl: MyGBNStateFactoryImpl
    ): MyGBNStateFactory
}
