/*
 * Builds LoyaltyEventServiceImpl objects from an endpoint, a GbnTokenRecoveryManager and an error
 * handler, each obtained through a Dagger Provider. create wraps the three providers in a factory
 * whose private constructor keeps them in final fields. Each get pulls one value from each
 * provider and passes them through newInstance to the service constructor, producing a new service
 * on every call.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.LoyaltyEventEndpoint;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyEventServiceImpl_Factory implements Factory<LoyaltyEventServiceImpl> {
  private final Provider<LoyaltyEventEndpoint> endpointProvider;

  /**
   * GbnTokenRecoveryManager is in this same package, so it needs no import.
   */
  private final Provider<GbnTokenRecoveryManager> tokenRecoveryManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private LoyaltyEventServiceImpl_Factory(Provider<LoyaltyEventEndpoint> endpointProvider,
      Provider<GbnTokenRecoveryManager> tokenRecoveryManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.endpointProvider = endpointProvider;
    this.tokenRecoveryManagerProvider = tokenRecoveryManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public LoyaltyEventServiceImpl get() {
    // The providers are queried in the order endpoint, token manager, error handler, which matches
    // the constructor's parameter order.
    return newInstance(endpointProvider.get(), tokenRecoveryManagerProvider.get(), errorHandlerProvider.get());
  }

  public static LoyaltyEventServiceImpl_Factory create(Provider<LoyaltyEventEndpoint> endpointProvider,
      Provider<GbnTokenRecoveryManager> tokenRecoveryManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new LoyaltyEventServiceImpl_Factory(endpointProvider, tokenRecoveryManagerProvider, errorHandlerProvider);
  }

  public static LoyaltyEventServiceImpl newInstance(LoyaltyEventEndpoint endpoint,
      GbnTokenRecoveryManager tokenRecoveryManager, ErrorHandler errorHandler) {
    return new LoyaltyEventServiceImpl(endpoint, tokenRecoveryManager, errorHandler);
  }
}
