/*
 * Wires the presenters screen's state and events into Dagger. The state holder, the state provider
 * and the state factory interfaces are each bound to one implementation. Five handlers go into a
 * multibound map of EventHandler keyed by event class, and Dagger rejects duplicate keys, so each
 * event class can map to only one handler.
 */
package com.renrirex.presenters.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnPresenterClickedHandler
import com.renrirex.presenters.presentation.events.OnClearSearchClicked
import com.renrirex.presenters.presentation.events.OnPresenterClicked
import com.renrirex.presenters.presentation.events.OnSearchValueChanged
import com.renrirex.presenters.presentation.events.OnSwitchClicked
import com.renrirex.presenters.presentation.events.SyncPresenters
import com.renrirex.presenters.presentation.events.handlers.OnClearSearchClickedHandler
import com.renrirex.presenters.presentation.events.handlers.OnSearchValueChangedHandler
import com.renrirex.presenters.presentation.events.handlers.OnSwitchClickedHandler
import com.renrirex.presenters.presentation.events.handlers.SyncPresentersHandler
import com.renrirex.presenters.presentation.state.PresentersState
import com.renrirex.presenters.presentation.state.PresentersStateProvider
import com.renrirex.presenters.presentation.state.factory.PresentersStateFactory
import com.renrirex.presenters.presentation.state.factory.PresentersStateFactoryImpl
import com.renrirex.presenters.presentation.state.ui.PresentersUiComponentsStateHolder
import com.renrirex.presenters.presentation.state.ui.PresentersUiComponentsStateHolderImpl
import dagger.Binds
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface PresentersModule {

    /**
     * Scoped to the view model, so all dependents resolved in one view model's component share a
     * single holder instance. The other bindings here carry no scope of their own and follow
     * whatever scope their implementation class declares.
     */
    @Binds
    @ViewModelScoped
    fun bindPresentersUiComponentsStateHolder(impl: PresentersUiComponentsStateHolderImpl): PresentersUiComponentsStateHolder

    /**
     * Lets anything injecting the generic StateProvider<PresentersState>, such as
     * PresentersViewModel, receive PresentersStateProvider.
     */
    @Binds
    fun bindPresentersStateProvider(stateProvider: PresentersStateProvider): StateProvider<PresentersState>

    @Binds
    fun bindPresentersStateFactory(impl: PresentersStateFactoryImpl): PresentersStateFactory

    //region Event handlers

    @IntoMap
    @EventHandlerKey(OnSearchValueChanged::class)
    @Binds
    fun bindOnSearchValueChangeHandler(eventHandler: OnSearchValueChangedHandler): EventHandler

    /**
     * Each entry follows the same pattern: the key annotation names an event class, and the bound
     * handler is stored in the map under that class.
     */
    @IntoMap
    @EventHandlerKey(OnClearSearchClicked::class)
    @Binds
    fun bindOnClearSearchClickedHandler(eventHandler: OnClearSearchClickedHandler): EventHandler

    @IntoMap
    @EventHandlerKey(SyncPresenters::class)
    @Binds
    fun bindSyncPresentersHandler(eventHandler: SyncPresentersHandler): EventHandler

    @IntoMap
    @EventHandlerKey(OnSwitchClicked::class)
    @Binds
    fun bindOnSwitchClickedHandler(eventHandler: OnSwitchClickedHandler): EventHandler

    /**
     * The handler comes from the shared core package, while the key is this feature's
     * OnPresenterClicked, which extends the shared event type.
     */
    @IntoMap
    @EventHandlerKey(OnPresenterClicked::class)
    @Binds
    fun bindOnPresenterClickedHandler(eventHandler: OnPresenterClickedHandler): EventHandler

    //endregion
}
