/*
 * Builds HighlightsOfTheWeekServiceImpl for Dagger from a MimirMrssEndpoint and an ErrorHandler.
 * Both arrive as providers stored by create(), and each get() resolves them and constructs a new
 * service through newInstance().
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.MimirMrssEndpoint;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HighlightsOfTheWeekServiceImpl_Factory implements Factory<HighlightsOfTheWeekServiceImpl> {
  private final Provider<MimirMrssEndpoint> endpointProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private HighlightsOfTheWeekServiceImpl_Factory(Provider<MimirMrssEndpoint> endpointProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.endpointProvider = endpointProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public HighlightsOfTheWeekServiceImpl get() {
    // The endpoint is resolved before the error handler, matching the constructor's parameter
    // order.
    return newInstance(endpointProvider.get(), errorHandlerProvider.get());
  }

  public static HighlightsOfTheWeekServiceImpl_Factory create(
      Provider<MimirMrssEndpoint> endpointProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new HighlightsOfTheWeekServiceImpl_Factory(endpointProvider, errorHandlerProvider);
  }

  /**
   * Takes ready-made dependencies and skips the providers entirely.
   */
  public static HighlightsOfTheWeekServiceImpl newInstance(MimirMrssEndpoint endpoint,
      ErrorHandler errorHandler) {
    return new HighlightsOfTheWeekServiceImpl(endpoint, errorHandler);
  }
}
