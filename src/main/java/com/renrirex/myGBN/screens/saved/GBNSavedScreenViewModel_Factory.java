/*
 * Supplies GBNSavedScreenViewModel instances from four held providers: a coroutine scope, an
 * events dispatcher, an ads configuration and a state provider for GBNSavedState. create stores
 * the providers once, and each get resolves all four and passes them to newInstance, which only
 * calls the constructor. The screen's state arrives through the StateProvider type, so the view
 * model is built against whatever implementation the graph binds for it.
 */
package com.renrirex.myGBN.screens.saved;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.myGBN.screens.saved.state.GBNSavedState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GBNSavedScreenViewModel_Factory implements Factory<GBNSavedScreenViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  /**
   * Unlike the other fields, its name lacks the Provider suffix, yet it is a Provider whose get
   * yields the StateProvider itself.
   */
  private final Provider<StateProvider<GBNSavedState>> stateProvider;

  private GBNSavedScreenViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<StateProvider<GBNSavedState>> stateProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public GBNSavedScreenViewModel get() {
    // Resolution order follows the constructor's parameter order, with the scope first and the
    // state provider last.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), adsConfigurationProvider.get(), stateProvider.get());
  }

  public static GBNSavedScreenViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<StateProvider<GBNSavedState>> stateProvider) {
    return new GBNSavedScreenViewModel_Factory(viewModelScopeProvider, dispatcherProvider, adsConfigurationProvider, stateProvider);
  }

  public static GBNSavedScreenViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, AdsConfiguration adsConfiguration,
      StateProvider<GBNSavedState> stateProvider) {
    return new GBNSavedScreenViewModel(viewModelScope, dispatcher, adsConfiguration, stateProvider);
  }
}
