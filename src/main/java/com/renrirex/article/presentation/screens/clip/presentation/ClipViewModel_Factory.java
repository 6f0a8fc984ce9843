/*
 * Builds ClipViewModel for Dagger from ten dependencies, each held as a provider: event dispatch,
 * a coroutine scope, the player, cast service and cast state, clip state, comments, loyalty
 * tracking, a login check and navigation. create() captures the providers, and get() resolves all
 * of them afresh and hands the values to newInstance(), which calls the constructor in the same
 * order. Because each get() re-resolves every provider, two view models share a dependency only if
 * its provider is scoped that way.
 */
package com.renrirex.article.presentation.screens.clip.presentation;

import com.renrirex.api.PlayerProvider;
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState;
import com.renrirex.cast.services.CastService;
import com.renrirex.cast.state.CastStateHolder;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.domain.usecases.IsUserLoggedInUseCase;
import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase;
import com.renrirex.domain.utils.CommentsProvider;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ClipViewModel_Factory implements Factory<ClipViewModel> {
  /**
   * Kept as a provider rather than a value, so the dispatcher is obtained only when a view model
   * is built.
   */
  private final Provider<EventsDispatcher> dispatcherProvider;

  /**
   * Declared as a plain CoroutineScope, so which scope gets injected is decided by the binding,
   * not here.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<PlayerProvider> playerProvider;

  private final Provider<CastService> castServiceProvider;

  private final Provider<CastStateHolder> castStateHolderProvider;

  /**
   * The generic argument ClipState is part of the binding key, so a StateProvider bound for
   * another state type would not match.
   */
  private final Provider<StateProvider<ClipState>> stateProvider;

  private final Provider<CommentsProvider> commentsProvider;

  private final Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider;

  private final Provider<IsUserLoggedInUseCase> isUserLoggedInProvider;

  private final Provider<Navigator> navigatorProvider;

  private ClipViewModel_Factory(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<PlayerProvider> playerProvider,
      Provider<CastService> castServiceProvider,
      Provider<CastStateHolder> castStateHolderProvider,
      Provider<StateProvider<ClipState>> stateProvider,
      Provider<CommentsProvider> commentsProvider,
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInProvider,
      Provider<Navigator> navigatorProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.playerProvider = playerProvider;
    this.castServiceProvider = castServiceProvider;
    this.castStateHolderProvider = castStateHolderProvider;
    this.stateProvider = stateProvider;
    this.commentsProvider = commentsProvider;
    this.trackLoyaltyEventUseCaseProvider = trackLoyaltyEventUseCaseProvider;
    this.isUserLoggedInProvider = isUserLoggedInProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ClipViewModel get() {
    // Java evaluates arguments left to right, so the providers are resolved in parameter order; a
    // provider that throws stops construction before the later ones run.
    return newInstance(dispatcherProvider.get(), viewModelScopeProvider.get(), playerProvider.get(), castServiceProvider.get(), castStateHolderProvider.get(), stateProvider.get(), commentsProvider.get(), trackLoyaltyEventUseCaseProvider.get(), isUserLoggedInProvider.get(), navigatorProvider.get());
  }

  public static ClipViewModel_Factory create(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<PlayerProvider> playerProvider,
      Provider<CastService> castServiceProvider,
      Provider<CastStateHolder> castStateHolderProvider,
      Provider<StateProvider<ClipState>> stateProvider,
      Provider<CommentsProvider> commentsProvider,
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInProvider,
      Provider<Navigator> navigatorProvider) {
    return new ClipViewModel_Factory(dispatcherProvider, viewModelScopeProvider, playerProvider, castServiceProvider, castStateHolderProvider, stateProvider, commentsProvider, trackLoyaltyEventUseCaseProvider, isUserLoggedInProvider, navigatorProvider);
  }

  /**
   * Passes its arguments straight through to the ClipViewModel constructor in the order they
   * arrive, with no checks of its own.
   */
  public static ClipViewModel newInstance(EventsDispatcher dispatcher, CoroutineScope scope,
      PlayerProvider playerProvider, CastService castService, CastStateHolder castStateHolder,
      StateProvider<ClipState> stateProvider, CommentsProvider commentsProvider,
      TrackLoyaltyEventUseCase trackLoyaltyEventUseCase,
      IsUserLoggedInUseCase isUserLoggedInUseCase, Navigator navigator) {
    return new ClipViewModel(dispatcher, scope, playerProvider, castService, castStateHolder, stateProvider, commentsProvider, trackLoyaltyEventUseCase, isUserLoggedInUseCase, navigator);
  }
}
