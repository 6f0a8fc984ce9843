/*
 * Builds OnShareClickedHandler from a URL sharing use case, a loyalty event use case and a
 * coroutine scope. create() stores the three providers, and get() resolves them in declaration
 * order and passes them to newInstance(), which calls the handler constructor.
 */
package com.renrirex.core.shared.handlers;

import com.renrirex.core.usecases.ShareUrlUseCase;
import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnShareClickedHandler_Factory implements Factory<OnShareClickedHandler> {
  private final Provider<ShareUrlUseCase> shareLinkUseCaseProvider;

  private final Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Private, so create() is the only entry point. Nothing is resolved here, and a null provider
   * only surfaces when get() calls it.
   */
  private OnShareClickedHandler_Factory(Provider<ShareUrlUseCase> shareLinkUseCaseProvider,
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.shareLinkUseCaseProvider = shareLinkUseCaseProvider;
    this.trackLoyaltyEventUseCaseProvider = trackLoyaltyEventUseCaseProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnShareClickedHandler get() {
    // Each call builds a new handler, and the three arguments must keep the constructor's order.
    return newInstance(shareLinkUseCaseProvider.get(), trackLoyaltyEventUseCaseProvider.get(), viewModelScopeProvider.get());
  }

  public static OnShareClickedHandler_Factory create(
      Provider<ShareUrlUseCase> shareLinkUseCaseProvider,
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnShareClickedHandler_Factory(shareLinkUseCaseProvider, trackLoyaltyEventUseCaseProvider, viewModelScopeProvider);
  }

  /**
   * Takes resolved objects and skips the providers, for callers that already hold them.
   */
  public static OnShareClickedHandler newInstance(ShareUrlUseCase shareLinkUseCaseProvider,
      TrackLoyaltyEventUseCase trackLoyaltyEventUseCaseProvider,
      CoroutineScope viewModelScopeProvider) {
    return new OnShareClickedHandler(shareLinkUseCaseProvider, trackLoyaltyEventUseCaseProvider, viewModelScopeProvider);
  }
}
