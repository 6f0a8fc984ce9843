/*
 * Creates GBNMyFeedViewModel instances for Dagger from four providers: a coroutine scope, an
 * events dispatcher, a state provider for GBNMyFeedState and an ads configuration. create captures
 * the providers. get resolves each of them once per call and passes the results to newInstance,
 * which calls the constructor, so each get produces a new view model. The modules in
 * GBNMyFeedViewModel_HiltModules then place this class in a ViewModel map under its class key.
 */
package com.renrirex.myGBN.screens.myfeed;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.myGBN.screens.myfeed.state.GBNMyFeedState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GBNMyFeedViewModel_Factory implements Factory<GBNMyFeedViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  // The type parameter fixes the state type to GBNMyFeedState, so a provider of another state type
  // does not compile here.
  private final Provider<StateProvider<GBNMyFeedState>> stateProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  private GBNMyFeedViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<GBNMyFeedState>> stateProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateProvider = stateProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
  }

  @Override
  public GBNMyFeedViewModel get() {
    // Providers are asked in constructor order: scope, dispatcher, state provider, ads
    // configuration. A provider that throws stops the ones after it.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), stateProvider.get(), adsConfigurationProvider.get());
  }

  public static GBNMyFeedViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<GBNMyFeedState>> stateProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    return new GBNMyFeedViewModel_Factory(viewModelScopeProvider, dispatcherProvider, stateProvider, adsConfigurationProvider);
  }

  // Takes already resolved dependencies and adds no checks, so whatever is passed, null included,
  // reaches the constructor as is.
  public static GBNMyFeedViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, StateProvider<GBNMyFeedState> stateProvider,
      AdsConfiguration adsConfiguration) {
    return new GBNMyFeedViewModel(viewModelScope, dispatcher, stateProvider, adsConfiguration);
  }
}
