/*
 * Produces OnHomeLoyaltyTermsOfUseClickedHandler objects for Dagger from a single
 * OpenUrlInBrowserUseCase provider: get() resolves it and newInstance passes it to the handler's
 * constructor.
 */
package com.renrirex.topstories.presentation.events.handlers;

import com.renrirex.core.usecases.OpenUrlInBrowserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnHomeLoyaltyTermsOfUseClickedHandler_Factory implements Factory<OnHomeLoyaltyTermsOfUseClickedHandler> {
  private final Provider<OpenUrlInBrowserUseCase> openUrlInBrowserUseCaseProvider;

  private OnHomeLoyaltyTermsOfUseClickedHandler_Factory(
      Provider<OpenUrlInBrowserUseCase> openUrlInBrowserUseCaseProvider) {
    this.openUrlInBrowserUseCaseProvider = openUrlInBrowserUseCaseProvider;
  }

  @Override
  public OnHomeLoyaltyTermsOfUseClickedHandler get() {
    // Resolves the use case on each call, so every get() builds a new handler.
    return newInstance(openUrlInBrowserUseCaseProvider.get());
  }

  public static OnHomeLoyaltyTermsOfUseClickedHandler_Factory create(
      Provider<OpenUrlInBrowserUseCase> openUrlInBrowserUseCaseProvider) {
    return new OnHomeLoyaltyTermsOfUseClickedHandler_Factory(openUrlInBrowserUseCaseProvider);
  }

  // Lets callers that already hold the use case build the handler without a provider.
  public static OnHomeLoyaltyTermsOfUseClickedHandler newInstance(
      OpenUrlInBrowserUseCase openUrlInBrowserUseCase) {
    return new OnHomeLoyaltyTermsOfUseClickedHandler(openUrlInBrowserUseCase);
  }
}
