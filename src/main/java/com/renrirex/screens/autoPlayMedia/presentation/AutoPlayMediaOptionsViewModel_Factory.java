/*
 * Builds AutoPlayMediaOptionsViewModel objects for Dagger from three providers: the coroutine
 * scope, the events dispatcher and the state provider for AutoPlayMediaOptionsState. create wraps
 * the providers. get resolves all three in constructor order on each call and forwards them to
 * newInstance, which invokes the constructor directly. Nothing is stored between calls, so every
 * get yields a distinct view model.
 */
package com.renrirex.screens.autoPlayMedia.presentation;

import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOptionsState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AutoPlayMediaOptionsViewModel_Factory implements Factory<AutoPlayMediaOptionsViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  /**
   * This field is a Provider of a StateProvider. get unwraps one level, so the view model receives
   * the StateProvider itself, not this field.
   */
  private final Provider<StateProvider<AutoPlayMediaOptionsState>> stateProvider;

  private AutoPlayMediaOptionsViewModel_Factory(
      Provider<CoroutineScope> viewModelScopeProvider, Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<AutoPlayMediaOptionsState>> stateProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public AutoPlayMediaOptionsViewModel get() {
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), stateProvider.get());
  }

  public static AutoPlayMediaOptionsViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider, Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<AutoPlayMediaOptionsState>> stateProvider) {
    return new AutoPlayMediaOptionsViewModel_Factory(viewModelScopeProvider, dispatcherProvider, stateProvider);
  }

  public static AutoPlayMediaOptionsViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, StateProvider<AutoPlayMediaOptionsState> stateProvider) {
    return new AutoPlayMediaOptionsViewModel(viewModelScope, dispatcher, stateProvider);
  }
}
