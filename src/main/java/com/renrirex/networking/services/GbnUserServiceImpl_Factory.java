/*
 * Builds GbnUserServiceImpl for Dagger from two base URLs, an auth endpoint, two token recovery
 * managers and an error handler. The six providers captured by create() are read on every get(),
 * and their values pass by position through newInstance() into the service constructor, so each
 * call yields a new service.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.AuthEndpoint;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GbnUserServiceImpl_Factory implements Factory<GbnUserServiceImpl> {
  /**
   * This field and identityApiBaseUrlProvider have the same type, and only their position
   * separates them, so keep the order identical across the constructor, create(), get() and
   * newInstance().
   */
  private final Provider<String> loyaltyApiBaseUrlProvider;

  private final Provider<String> identityApiBaseUrlProvider;

  private final Provider<AuthEndpoint> endpointProvider;

  /**
   * Both a GbnTokenRecoveryManager and a NativeTokenRecoveryManager are injected; they are
   * distinct types, so their order cannot be mixed up silently.
   */
  private final Provider<GbnTokenRecoveryManager> tokenRecoveryManagerProvider;

  private final Provider<NativeTokenRecoveryManager> nativeTokenRecoveryManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private GbnUserServiceImpl_Factory(Provider<String> loyaltyApiBaseUrlProvider,
      Provider<String> identityApiBaseUrlProvider, Provider<AuthEndpoint> endpointProvider,
      Provider<GbnTokenRecoveryManager> tokenRecoveryManagerProvider,
      Provider<NativeTokenRecoveryManager> nativeTokenRecoveryManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.loyaltyApiBaseUrlProvider = loyaltyApiBaseUrlProvider;
    this.identityApiBaseUrlProvider = identityApiBaseUrlProvider;
    this.endpointProvider = endpointProvider;
    this.tokenRecoveryManagerProvider = tokenRecoveryManagerProvider;
    this.nativeTokenRecoveryManagerProvider = nativeTokenRecoveryManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public GbnUserServiceImpl get() {
    // Six provider lookups happen per call, and any provider that throws stops construction before
    // the service exists.
    return newInstance(loyaltyApiBaseUrlProvider.get(), identityApiBaseUrlProvider.get(), endpointProvider.get(), tokenRecoveryManagerProvider.get(), nativeTokenRecoveryManagerProvider.get(), errorHandlerProvider.get());
  }

  public static GbnUserServiceImpl_Factory create(Provider<String> loyaltyApiBaseUrlProvider,
      Provider<String> identityApiBaseUrlProvider, Provider<AuthEndpoint> endpointProvider,
      Provider<GbnTokenRecoveryManager> tokenRecoveryManagerProvider,
      Provider<NativeTokenRecoveryManager> nativeTokenRecoveryManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new GbnUserServiceImpl_Factory(loyaltyApiBaseUrlProvider, identityApiBaseUrlProvider, endpointProvider, tokenRecoveryManagerProvider, nativeTokenRecoveryManagerProvider, errorHandlerProvider);
  }

  public static GbnUserServiceImpl newInstance(String loyaltyApiBaseUrl, String identityApiBaseUrl,
      AuthEndpoint endpoint, GbnTokenRecoveryManager tokenRecoveryManager,
      NativeTokenRecoveryManager nativeTokenRecoveryManager, ErrorHandler errorHandler) {
    return new GbnUserServiceImpl(loyaltyApiBaseUrl, identityApiBaseUrl, endpoint, tokenRecoveryManager, nativeTokenRecoveryManager, errorHandler);
  }
}
