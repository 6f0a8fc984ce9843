/*
 * Builds GBNEditMyFeedViewModel from three injected dependencies: a coroutine scope, an events
 * dispatcher and a state provider for GBNEditMyFeedState. create wraps the three providers in a
 * factory. get pulls one value from each provider and hands them to newInstance, which calls the
 * view model's constructor directly.
 */
package com.renrirex.myGBN.screens.editMyFeed;

import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.myGBN.screens.editMyFeed.state.GBNEditMyFeedState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GBNEditMyFeedViewModel_Factory implements Factory<GBNEditMyFeedViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<StateProvider<GBNEditMyFeedState>> stateProvider;

  private GBNEditMyFeedViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<GBNEditMyFeedState>> stateProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public GBNEditMyFeedViewModel get() {
    // Each provider is queried once per call, in constructor order. Whether repeated calls share
    // instances depends on each provider's own binding, not on this factory.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), stateProvider.get());
  }

  public static GBNEditMyFeedViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<GBNEditMyFeedState>> stateProvider) {
    return new GBNEditMyFeedViewModel_Factory(viewModelScopeProvider, dispatcherProvider, stateProvider);
  }

  /**
   * Takes ready values instead of providers, so a caller that already holds the dependencies can
   * build the view model without the factory.
   */
  public static GBNEditMyFeedViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, StateProvider<GBNEditMyFeedState> stateProvider) {
    return new GBNEditMyFeedViewModel(viewModelScope, dispatcher, stateProvider);
  }
}
