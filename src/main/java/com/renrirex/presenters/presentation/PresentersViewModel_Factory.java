/*
 * Builds PresentersViewModel instances for Dagger from three providers: an events dispatcher, a
 * coroutine scope and a state provider for PresentersState. get resolves all three on every call
 * and forwards them in constructor order to newInstance, so each call yields a new view model.
 * create just stores the providers.
 */
package com.renrirex.presenters.presentation;

import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.presenters.presentation.state.PresentersState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PresentersViewModel_Factory implements Factory<PresentersViewModel> {
  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Holds a provider of StateProvider, so get unwraps one level, and the view model receives the
   * StateProvider itself.
   */
  private final Provider<StateProvider<PresentersState>> stateProvider;

  private PresentersViewModel_Factory(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<PresentersState>> stateProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public PresentersViewModel get() {
    // The arguments go in dispatcher, scope, state order, which must match the constructor.
    return newInstance(dispatcherProvider.get(), viewModelScopeProvider.get(), stateProvider.get());
  }

  public static PresentersViewModel_Factory create(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<PresentersState>> stateProvider) {
    return new PresentersViewModel_Factory(dispatcherProvider, viewModelScopeProvider, stateProvider);
  }

  public static PresentersViewModel newInstance(EventsDispatcher dispatcher,
      CoroutineScope viewModelScope, StateProvider<PresentersState> stateProvider) {
    return new PresentersViewModel(dispatcher, viewModelScope, stateProvider);
  }
}
