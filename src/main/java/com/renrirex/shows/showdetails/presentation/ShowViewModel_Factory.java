/*
 * Assembles ShowViewModel for Dagger from six dependencies: an events dispatcher, a coroutine
 * scope, a player provider, a ShowState state provider, a cast service and a cast state holder.
 * create stores one provider for each dependency. get resolves all six and hands them to
 * newInstance, which calls the view model constructor. Callers that already hold the values can
 * call newInstance directly and skip the providers.
 */
package com.renrirex.shows.showdetails.presentation;

import com.renrirex.api.PlayerProvider;
import com.renrirex.cast.services.CastService;
import com.renrirex.cast.state.CastStateHolder;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.shows.showdetails.presentation.state.ShowState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ShowViewModel_Factory implements Factory<ShowViewModel> {
  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<PlayerProvider> playerProvider;

  private final Provider<StateProvider<ShowState>> stateProvider;

  private final Provider<CastService> castServiceProvider;

  private final Provider<CastStateHolder> castStateHolderProvider;

  /**
   * Private, so instances come only from create. The fields stay fixed for the factory's lifetime.
   */
  private ShowViewModel_Factory(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<PlayerProvider> playerProvider,
      Provider<StateProvider<ShowState>> stateProvider,
      Provider<CastService> castServiceProvider, Provider<CastStateHolder> castStateHolderProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.playerProvider = playerProvider;
    this.stateProvider = stateProvider;
    this.castServiceProvider = castServiceProvider;
    this.castStateHolderProvider = castStateHolderProvider;
  }

  @Override
  public ShowViewModel get() {
    // The six providers are resolved left to right in constructor order on every call. Each new
    // view model therefore receives whatever those providers return at that moment.
    return newInstance(dispatcherProvider.get(), viewModelScopeProvider.get(), playerProvider.get(), stateProvider.get(), castServiceProvider.get(), castStateHolderProvider.get());
  }

  /**
   * Used when the graph is wired. It only keeps references and resolves nothing until get is
   * called.
   */
  public static ShowViewModel_Factory create(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<PlayerProvider> playerProvider,
      Provider<StateProvider<ShowState>> stateProvider,
      Provider<CastService> castServiceProvider, Provider<CastStateHolder> castStateHolderProvider) {
    return new ShowViewModel_Factory(dispatcherProvider, viewModelScopeProvider, playerProvider, stateProvider, castServiceProvider, castStateHolderProvider);
  }

  /**
   * Follows the ShowViewModel constructor's parameter order. If that constructor changes, this
   * signature and the get call must change with it.
   */
  public static ShowViewModel newInstance(EventsDispatcher dispatcher,
      CoroutineScope viewModelScope, PlayerProvider playerProvider,
      StateProvider<ShowState> stateProvider, CastService castService,
      CastStateHolder castStateHolder) {
    return new ShowViewModel(dispatcher, viewModelScope, playerProvider, stateProvider, castService, castStateHolder);
  }
}
