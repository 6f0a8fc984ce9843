/*
 * Builds OnTrackLoyaltyEventHandler from a loyalty event use case and a coroutine scope. create()
 * captures the two providers, get() resolves them in that order, and newInstance() calls the
 * handler constructor with the results.
 */
package com.renrirex.core.shared.handlers;

import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnTrackLoyaltyEventHandler_Factory implements Factory<OnTrackLoyaltyEventHandler> {
  private final Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Private, so create() is the entry point, and the providers stay unresolved until get() runs.
   */
  private OnTrackLoyaltyEventHandler_Factory(
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.trackLoyaltyEventUseCaseProvider = trackLoyaltyEventUseCaseProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnTrackLoyaltyEventHandler get() {
    // A new handler is made on each call. Whether the use case or scope is shared between handlers
    // depends on the bindings behind the providers.
    return newInstance(trackLoyaltyEventUseCaseProvider.get(), viewModelScopeProvider.get());
  }

  public static OnTrackLoyaltyEventHandler_Factory create(
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnTrackLoyaltyEventHandler_Factory(trackLoyaltyEventUseCaseProvider, viewModelScopeProvider);
  }

  public static OnTrackLoyaltyEventHandler newInstance(
      TrackLoyaltyEventUseCase trackLoyaltyEventUseCaseProvider,
      CoroutineScope viewModelScopeProvider) {
    return new OnTrackLoyaltyEventHandler(trackLoyaltyEventUseCaseProvider, viewModelScopeProvider);
  }
}
