/*
 * Supplies NavigateToThanksScreenHandler objects through Dagger's Factory interface. create keeps
 * a provider for the loyalty-event tracking use case and one for a CoroutineScope. Each get pulls
 * one value from each provider and passes them to newInstance, which calls the handler's
 * constructor. Every get therefore builds a new handler object.
 */
package com.renrirex.subscription.presentation.events.handlers;

import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NavigateToThanksScreenHandler_Factory implements Factory<NavigateToThanksScreenHandler> {
  private final Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private NavigateToThanksScreenHandler_Factory(
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.trackLoyaltyEventUseCaseProvider = trackLoyaltyEventUseCaseProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public NavigateToThanksScreenHandler get() {
    // Both providers are read on each call, in the same order as the constructor's parameters: use
    // case first, then scope.
    return newInstance(trackLoyaltyEventUseCaseProvider.get(), viewModelScopeProvider.get());
  }

  public static NavigateToThanksScreenHandler_Factory create(
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new NavigateToThanksScreenHandler_Factory(trackLoyaltyEventUseCaseProvider, viewModelScopeProvider);
  }

  /**
   * Builds the handler from ready-made dependencies and skips the providers entirely.
   */
  public static NavigateToThanksScreenHandler newInstance(
      TrackLoyaltyEventUseCase trackLoyaltyEventUseCase, CoroutineScope viewModelScope) {
    return new NavigateToThanksScreenHandler(trackLoyaltyEventUseCase, viewModelScope);
  }
}
