/*
 * Builds LiveViewModel from six dependencies: a coroutine scope, an events dispatcher, a
 * PlayerProvider, a StateProvider of LiveState, a CastService and a CastStateHolder. Each is held
 * as a provider and resolved only when get() runs. get() resolves them in that order and passes
 * them to newInstance, which calls the constructor, so every call yields a new view model.
 */
package com.renrirex.watch.presentation.screens.live.presentation;

import com.renrirex.api.PlayerProvider;
import com.renrirex.cast.services.CastService;
import com.renrirex.cast.state.CastStateHolder;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.watch.presentation.screens.live.state.LiveState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  /**
   * This is a provider of PlayerProvider: calling get() on it returns the PlayerProvider
   * dependency, not a player.
   */
  private final Provider<PlayerProvider> playerProvider;

  /**
   * The same double wrapping applies here: get() returns a StateProvider<LiveState>, which the
   * view model then holds.
   */
  private final Provider<StateProvider<LiveState>> stateProvider;

  private final Provider<CastService> castServiceProvider;

  private final Provider<CastStateHolder> castStateHolderProvider;

  private LiveViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider, Provider<PlayerProvider> playerProvider,
      Provider<StateProvider<LiveState>> stateProvider,
      Provider<CastService> castServiceProvider,
      Provider<CastStateHolder> castStateHolderProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.playerProvider = playerProvider;
    this.stateProvider = stateProvider;
    this.castServiceProvider = castServiceProvider;
    this.castStateHolderProvider = castStateHolderProvider;
  }

  @Override
  public LiveViewModel get() {
    // Arguments follow the constructor order exactly. Adding or reordering a LiveViewModel
    // constructor parameter means updating the fields, the private constructor, create, get and
    // newInstance together.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), playerProvider.get(), stateProvider.get(), castServiceProvider.get(), castStateHolderProvider.get());
  }

  public static LiveViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider, Provider<PlayerProvider> playerProvider,
      Provider<StateProvider<LiveState>> stateProvider,
      Provider<CastService> castServiceProvider,
      Provider<CastStateHolder> castStateHolderProvider) {
    return new LiveViewModel_Factory(viewModelScopeProvider, dispatcherProvider, playerProvider, stateProvider, castServiceProvider, castStateHolderProvider);
  }

  /**
   * Lets callers that already hold all six dependencies build a LiveViewModel without going
   * through providers.
   */
  public static LiveViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, PlayerProvider playerProvider,
      StateProvider<LiveState> stateProvider, CastService castService,
      CastStateHolder castStateHolder) {
    return new LiveViewModel(viewModelScope, dispatcher, playerProvider, stateProvider, castService, castStateHolder);
  }
}
