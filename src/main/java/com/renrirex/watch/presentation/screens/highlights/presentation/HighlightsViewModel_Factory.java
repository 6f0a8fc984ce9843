/*
 * Builds HighlightsViewModel from three providers: a coroutine scope, an EventsDispatcher and a
 * StateProvider of HighlightsState. create captures the providers, and get resolves each one and
 * forwards them through newInstance to the view model constructor, so the view model receives its
 * scope, event dispatch and state source together.
 */
package com.renrirex.watch.presentation.screens.highlights.presentation;

import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.watch.presentation.screens.highlights.state.HighlightsState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class HighlightsViewModel_Factory implements Factory<HighlightsViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  /**
   * Typed by the parameterized StateProvider<HighlightsState>, so only a binding of that exact
   * generic type satisfies it.
   */
  private final Provider<StateProvider<HighlightsState>> stateProvider;

  private HighlightsViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<HighlightsState>> stateProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public HighlightsViewModel get() {
    // A new view model is built on every call, with the three providers read in the order scope,
    // dispatcher, state provider.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), stateProvider.get());
  }

  public static HighlightsViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider, Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<HighlightsState>> stateProvider) {
    return new HighlightsViewModel_Factory(viewModelScopeProvider, dispatcherProvider, stateProvider);
  }

  public static HighlightsViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, StateProvider<HighlightsState> stateProvider) {
    return new HighlightsViewModel(viewModelScope, dispatcher, stateProvider);
  }
}
