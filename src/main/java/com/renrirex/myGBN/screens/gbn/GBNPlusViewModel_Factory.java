/*
 * Assembles GBNPlusViewModel from four dependencies: a CoroutineScope, an EventsDispatcher, a
 * StateProvider of GBNState and an AdsConfiguration. create() stores one Provider per dependency,
 * and get() resolves them in that fixed order and passes the results to newInstance, which only
 * forwards them to the constructor. newInstance can also be called directly with ready-made
 * objects, which skips the providers.
 */
package com.renrirex.myGBN.screens.gbn;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.myGBN.screens.gbn.state.GBNState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GBNPlusViewModel_Factory implements Factory<GBNPlusViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<StateProvider<GBNState>> stateProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  /**
   * The constructor is private, so instances of this factory come only through create().
   */
  private GBNPlusViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<GBNState>> stateProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateProvider = stateProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
  }

  @Override
  public GBNPlusViewModel get() {
    // Each provider is asked anew on every get(), so each view model receives whatever instances
    // those bindings yield, whether shared or fresh.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), stateProvider.get(), adsConfigurationProvider.get());
  }

  public static GBNPlusViewModel_Factory create(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<GBNState>> stateProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    return new GBNPlusViewModel_Factory(viewModelScopeProvider, dispatcherProvider, stateProvider, adsConfigurationProvider);
  }

  public static GBNPlusViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, StateProvider<GBNState> stateProvider,
      AdsConfiguration adsConfiguration) {
    return new GBNPlusViewModel(viewModelScope, dispatcher, stateProvider, adsConfiguration);
  }
}
