/*
 * Dagger factory that builds a LiveViewModel from a CoroutineScope, an EventsDispatcher, a
 * PlayerProvider and a StateProvider of LiveState. Each get call resolves all four providers and
 * constructs a new view model. The same CoroutineScope type is also required by the handler
 * factories in this package tree.
 */
package com.renrirex.listen.presentation.screens.live.presentation;

import com.renrirex.api.PlayerProvider;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.listen.presentation.screens.live.state.LiveState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  /**
   * This field is a Dagger Provider of PlayerProvider, so get unwraps one layer to reach the
   * PlayerProvider object.
   */
  private final Provider<PlayerProvider> playerProvider;

  /**
   * Like playerProvider, this field is a Provider of a StateProvider. The view model receives the
   * inner StateProvider of LiveState.
   */
  private final Provider<StateProvider<LiveState>> stateProvider;

  private LiveViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider, Provider<PlayerProvider> playerProvider,
      Provider<StateProvider<LiveState>> stateProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.playerProvider = playerProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public LiveViewModel get() {
    // Arguments are fetched in this order: scope, dispatcher, player and then state. Each call
    // yields a distinct LiveViewModel.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), playerProvider.get(), stateProvider.get());
  }

  /**
   * Only captures the four providers; none is called here.
   */
  public static LiveViewModel_Factory create(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider, Provider<PlayerProvider> playerProvider,
      Provider<StateProvider<LiveState>> stateProvider) {
    return new LiveViewModel_Factory(viewModelScopeProvider, dispatcherProvider, playerProvider, stateProvider);
  }

  /**
   * Direct construction path for callers that already hold all four dependencies.
   */
  public static LiveViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, PlayerProvider playerProvider,
      StateProvider<LiveState> stateProvider) {
    return new LiveViewModel(viewModelScope, dispatcher, playerProvider, stateProvider);
  }
}
