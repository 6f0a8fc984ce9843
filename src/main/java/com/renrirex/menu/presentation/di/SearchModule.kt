/*
 * Wires the search screen's dependencies into Dagger. SearchStateProvider is exposed as
 * StateProvider<SearchState>, and the state factory and UI component state holder get their
 * implementations. Six search event classes are each mapped to their EventHandler in the map keyed
 * by event class, so an event class bound here must not also be bound by another module feeding
 * that map in the same component.
 */
package com.renrirex.menu.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnPresenterClickedHandler
import com.renrirex.menu.presentation.events.OnCategoryChanged
import com.renrirex.menu.presentation.events.OnClearSearchClicked
import com.renrirex.menu.presentation.events.OnContentItemClicked
import com.renrirex.menu.presentation.events.OnPresenterClicked
import com.renrirex.menu.presentation.events.OnScrollEndReached
import com.renrirex.menu.presentation.events.OnSearchClicked
import com.renrirex.menu.presentation.events.handlers.OnCategoryChangedHandler
import com.renrirex.menu.presentation.events.handlers.OnClearSearchHandler
import com.renrirex.menu.presentation.events.handlers.OnContentItemClickedHandler
import com.renrirex.menu.presentation.events.handlers.OnScrollEndReachedHandler
import com.renrirex.menu.presentation.events.handlers.OnSearchClickedHandler
import com.renrirex.menu.presentation.state.SearchState
import com.renrirex.menu.presentation.state.SearchStateProvider
import com.renrirex.menu.presentation.state.factory.SearchStateFactory
import com.renrirex.menu.presentation.state.factory.SearchStateFactoryImpl
import com.renrirex.menu.presentation.state.ui.SearchUiComponentStateHolder
import com.renrirex.menu.presentation.state.ui.SearchUiComponentStateHolderImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.multibindings.IntoMap

@Module
internal interface SearchModule {

    @Binds
    fun bindSearchStateProvider(stateProvider: SearchStateProvider): StateProvider<SearchState>

    @Binds
    fun bindSearchStateFactory(impl: SearchStateFactoryImpl): SearchStateFactory

    /**
     * Scoped to the ViewModel so every consumer injected within one search ViewModel shares a
     * single holder instance and therefore the same UI component state.
     */
    @Binds
    @ViewModelScoped
    fun bindSearchUiComponentsStateHolder(impl: SearchUiComponentStateHolderImpl): SearchUiComponentStateHolder

    /**
     * The only search event served by a handler from the core shared handlers; the other five use
     * handlers from this feature's handlers package.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnPresenterClicked::class)
    fun bindOnPresenterClickedHandler(eventHandler: OnPresenterClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnSearchClicked::class)
    fun bindOnSearchClickedHandler(eventHandler: OnSearchClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnCategoryChanged::class)
    fun bindOnCategoryChangeHandler(eventHandler: OnCategoryChangedHandler): EventHandler

    /**
     * OnClearSearchClicked is keyed to OnClearSearchHandler; Dagger matches on the key class and
     * the parameter type alone, so the differing names do not affect the lookup.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnClearSearchClicked::class)
    fun bindOnClearClickedHandler(eventHandler: OnClearSearchHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnScrollEndReached::class)
    fun bindOnScrollEndReachedHandler(eventHandler: OnScrollEndReachedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnContentItemClicked::class)
    fun bindOnContentItemClickedHandler(eventHandler: OnContentItemClickedHandler): EventHandler
}
