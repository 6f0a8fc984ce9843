/*
 * Builds SearchViewModel instances for Dagger from a coroutine scope, an EventsDispatcher, a
 * StateProvider of SearchState and an AdsConfiguration. create stores the four providers, get
 * resolves them on each call, and newInstance forwards the values to the constructor in that
 * order.
 */
package com.renrirex.menu.presentation;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.menu.presentation.state.SearchState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  /**
   * This provider is keyed by its SearchState type argument, so it resolves to a different binding
   * than the menu's StateProvider.
   */
  private final Provider<StateProvider<SearchState>> stateProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  /**
   * The constructor is private, so factories come only from create.
   */
  private SearchViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<SearchState>> stateProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateProvider = stateProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
  }

  @Override
  public SearchViewModel get() {
    // All four providers are resolved on every call, so each get returns a new SearchViewModel,
    // and no instance is kept by this class.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), stateProvider.get(), adsConfigurationProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<SearchState>> stateProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    return new SearchViewModel_Factory(viewModelScopeProvider, dispatcherProvider, stateProvider, adsConfigurationProvider);
  }

  public static SearchViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, StateProvider<SearchState> stateProvider,
      AdsConfiguration adsConfiguration) {
    // Arguments are forwarded by position and must match the constructor's parameter order.
    return new SearchViewModel(viewModelScope, dispatcher, stateProvider, adsConfiguration);
  }
}
