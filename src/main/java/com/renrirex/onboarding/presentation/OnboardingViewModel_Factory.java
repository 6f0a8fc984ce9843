/*
 * Builds OnboardingViewModel from a coroutine scope, an events dispatcher and a state provider for
 * OnboardingState. create keeps the three providers. Each get call reads each provider once, in
 * that order, and passes the values to newInstance, which calls the constructor.
 */
package com.renrirex.onboarding.presentation;

import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.onboarding.presentation.state.OnboardingState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  /**
   * A provider of a StateProvider: get unwraps only the outer Provider, and the inner
   * StateProvider reaches the view model unchanged.
   */
  private final Provider<StateProvider<OnboardingState>> stateProvider;

  private OnboardingViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<OnboardingState>> stateProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Builds a new view model on every call. Whether view models share the scope, dispatcher or
    // state depends on how each provider is scoped.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), stateProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider, Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<OnboardingState>> stateProvider) {
    return new OnboardingViewModel_Factory(viewModelScopeProvider, dispatcherProvider, stateProvider);
  }

  public static OnboardingViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, StateProvider<OnboardingState> stateProvider) {
    return new OnboardingViewModel(viewModelScope, dispatcher, stateProvider);
  }
}
