/*
 * Creates AppearanceOptionsViewModel objects for Dagger from three providers: a coroutine scope,
 * an events dispatcher and a StateProvider for AppearanceOptionsState. The get method resolves all
 * three and hands them to the ViewModel's constructor. The static newInstance builds the same
 * object from values the caller already holds.
 */
package com.renrirex.screens.appearance.presentation;

import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.screens.appearance.presentation.state.AppearanceOptionsState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppearanceOptionsViewModel_Factory implements Factory<AppearanceOptionsViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  /**
   * The state arrives typed as a generic StateProvider, so the ViewModel reaches
   * AppearanceOptionsState only through that interface.
   */
  private final Provider<StateProvider<AppearanceOptionsState>> stateProvider;

  private AppearanceOptionsViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<AppearanceOptionsState>> stateProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public AppearanceOptionsViewModel get() {
    // All three providers are queried on every call, so each get yields a new ViewModel with
    // freshly resolved dependencies, passed in constructor order.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), stateProvider.get());
  }

  public static AppearanceOptionsViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<AppearanceOptionsState>> stateProvider) {
    return new AppearanceOptionsViewModel_Factory(viewModelScopeProvider, dispatcherProvider, stateProvider);
  }

  /**
   * Static path for callers holding the dependencies directly; the providers are bypassed and no
   * null checks are done.
   */
  public static AppearanceOptionsViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, StateProvider<AppearanceOptionsState> stateProvider) {
    return new AppearanceOptionsViewModel(viewModelScope, dispatcher, stateProvider);
  }
}
