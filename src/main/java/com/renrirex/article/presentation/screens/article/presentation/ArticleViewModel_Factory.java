/*
 * Creates ArticleViewModel objects for Dagger from seven providers: the events dispatcher, a
 * coroutine scope, the player provider, the connectivity and cast state holders, the cast service,
 * and a state provider for ArticleState. create captures the providers in a new factory. get pulls
 * one value from each provider and hands them to newInstance, which passes them to the
 * ArticleViewModel constructor in the same order.
 */
package com.renrirex.article.presentation.screens.article.presentation;

import com.renrirex.api.PlayerProvider;
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState;
import com.renrirex.cast.services.CastService;
import com.renrirex.cast.state.CastStateHolder;
import com.renrirex.connectivity.state.ConnectivityStateHolder;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ArticleViewModel_Factory implements Factory<ArticleViewModel> {
  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<PlayerProvider> playerProvider;

  private final Provider<ConnectivityStateHolder> connectivityStateHolderProvider;

  private final Provider<StateProvider<ArticleState>> stateProvider;

  private final Provider<CastService> castServiceProvider;

  private final Provider<CastStateHolder> castStateHolderProvider;

  /**
   * Private, so instances come only from create; the seven providers are stored as given, with no
   * null checks.
   */
  private ArticleViewModel_Factory(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<PlayerProvider> playerProvider,
      Provider<ConnectivityStateHolder> connectivityStateHolderProvider,
      Provider<StateProvider<ArticleState>> stateProvider, Provider<CastService> castServiceProvider,
      Provider<CastStateHolder> castStateHolderProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.playerProvider = playerProvider;
    this.connectivityStateHolderProvider = connectivityStateHolderProvider;
    this.stateProvider = stateProvider;
    this.castServiceProvider = castServiceProvider;
    this.castStateHolderProvider = castStateHolderProvider;
  }

  @Override
  public ArticleViewModel get() {
    // Arguments are read in constructor order: dispatcher, scope, player, connectivity, state,
    // cast service, cast state. Each get call queries every provider again and builds a new view
    // model, so whether its dependencies are shared depends on the providers.
    return newInstance(dispatcherProvider.get(), viewModelScopeProvider.get(), playerProvider.get(), connectivityStateHolderProvider.get(), stateProvider.get(), castServiceProvider.get(), castStateHolderProvider.get());
  }

  public static ArticleViewModel_Factory create(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<PlayerProvider> playerProvider,
      Provider<ConnectivityStateHolder> connectivityStateHolderProvider,
      Provider<StateProvider<ArticleState>> stateProvider,
      Provider<CastService> castServiceProvider,
      Provider<CastStateHolder> castStateHolderProvider) {
    return new ArticleViewModel_Factory(dispatcherProvider, viewModelScopeProvider, playerProvider, connectivityStateHolderProvider, stateProvider, castServiceProvider, castStateHolderProvider);
  }

  /**
   * Builds the view model from ready values without any provider; keep its parameter order in step
   * with get and with the ArticleViewModel constructor.
   */
  public static ArticleViewModel newInstance(EventsDispatcher dispatcher,
      CoroutineScope viewModelScope, PlayerProvider playerProvider,
      ConnectivityStateHolder connectivityStateHolder, StateProvider<ArticleState> stateProvider,
      CastService castService, CastStateHolder castStateHolder) {
    return new ArticleViewModel(dispatcher, viewModelScope, playerProvider, connectivityStateHolder, stateProvider, castService, castStateHolder);
  }
}
