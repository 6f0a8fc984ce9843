/*
 * Constructs TextSizeOptionsViewModel for Dagger from a CoroutineScope, an EventsDispatcher and a
 * StateProvider typed to TextSizeOptionsState. create() captures the three providers; each get()
 * resolves them and forwards the results to newInstance, which calls the view model's constructor.
 */
package com.renrirex.screens.textSize.presentation;

import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.screens.textSize.presentation.state.TextSizeOptionsState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TextSizeOptionsViewModel_Factory implements Factory<TextSizeOptionsViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  /**
   * Generic provider: yields a StateProvider parameterized with TextSizeOptionsState, matching the
   * constructor's third parameter.
   */
  private final Provider<StateProvider<TextSizeOptionsState>> stateProvider;

  private TextSizeOptionsViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<TextSizeOptionsState>> stateProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public TextSizeOptionsViewModel get() {
    // Resolution order is scope, dispatcher, then state provider; each call returns a new view
    // model rather than a cached one.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), stateProvider.get());
  }

  public static TextSizeOptionsViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider, Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<TextSizeOptionsState>> stateProvider) {
    return new TextSizeOptionsViewModel_Factory(viewModelScopeProvider, dispatcherProvider, stateProvider);
  }

  public static TextSizeOptionsViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, StateProvider<TextSizeOptionsState> stateProvider) {
    return new TextSizeOptionsViewModel(viewModelScope, dispatcher, stateProvider);
  }
}
