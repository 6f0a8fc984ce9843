/*
 * Wires the catch-up screen into Dagger with three interface-to-implementation bindings (state
 * creation, UI component state, the screen's StateProvider) and four entries in a map of
 * EventHandler keyed by event class. A dispatcher holding that map can send each catch-up event to
 * its handler: sync, first load, scroll-end paging and clip clicks. Two of those handlers come
 * from shared core code, not from this screen's package.
 */
package com.renrirex.watch.presentation.screens.catchup.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnClipClickedHandler
import com.renrirex.core.shared.handlers.OnSyncLayoutContractHandler
import com.renrirex.watch.presentation.screens.catchup.events.OnClipClicked
import com.renrirex.watch.presentation.screens.catchup.events.OnGetCatchUp
import com.renrirex.watch.presentation.screens.catchup.events.OnScrollEndReached
import com.renrirex.watch.presentation.screens.catchup.events.OnSyncCatchUp
import com.renrirex.watch.presentation.screens.catchup.events.handlers.OnGetCatchUpHandler
import com.renrirex.watch.presentation.screens.catchup.events.handlers.OnScrollEndReachedHandler
import com.renrirex.watch.presentation.screens.catchup.state.CatchUpState
import com.renrirex.watch.presentation.screens.catchup.state.CatchUpStateProvider
import com.renrirex.watch.presentation.screens.catchup.state.factory.CatchUpStateFactory
import com.renrirex.watch.presentation.screens.catchup.state.factory.CatchUpStateFactoryImpl
import com.renrirex.watch.presentation.screens.catchup.state.ui.CatchUpUiComponentsStateHolder
import com.renrirex.watch.presentation.screens.catchup.state.ui.CatchUpUiComponentsStateHolderImpl
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface CatchUpModule {

    @Binds
    fun bindCatchUpStateFactory(impl: CatchUpStateFactoryImpl): CatchUpStateFactory

    @Binds
    fun bindCatchUpUiComponentsStateHolder(impl: CatchUpUiComponentsStateHolderImpl): CatchUpUiComponentsStateHolder

    /**
     * Consumers inject the generic StateProvider<CatchUpState>, never the concrete
     * CatchUpStateProvider class.
     */
    @Binds
    fun bindCatchUpStateProvider(stateProvider: CatchUpStateProvider): StateProvider<CatchUpState>

    /**
     * The shared OnSyncLayoutContractHandler is registered under OnSyncCatchUp, which extends
     * OnSyncLayoutContract.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnSyncCatchUp::class)
    fun bindOnSyncCatchUpHandler(eventHandler: OnSyncLayoutContractHandler) : EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnGetCatchUp::class)
    fun bindOnGetCatchUpHandler(eventHandler: OnGetCatchUpHandler) : EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnScrollEndReached::class)
    fun bindOnScrollEndReachedHandler(eventHandler: OnScrollEndReachedHandler) : EventHandler

    /**
     * Also shared: the key is this screen's OnClipClicked, but the handler is the core one for its
     * parent event type.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnClipClicked::class)
    fun bindOnClipClickedHandler(eventHandler: OnClipClickedHandler) : EventHandler

}
