/*
 * Builds InAppPurchaseImpl for Dagger from an in-app purchase endpoint, a
 * NativeTokenRecoveryManager, the identity API base URL and an error handler. create() keeps a
 * provider for each, and get() resolves all four and passes them in order through newInstance() to
 * the constructor, giving a new object on every call.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.InAppPurchaseEndpoint;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppPurchaseImpl_Factory implements Factory<InAppPurchaseImpl> {
  private final Provider<InAppPurchaseEndpoint> endpointProvider;

  private final Provider<NativeTokenRecoveryManager> nativeTokenRecoveryManagerProvider;

  /**
   * The identity URL sits third here, not second as in GbnAuthServiceImpl_Factory; positions
   * differ between factories and must follow this class's own constructor.
   */
  private final Provider<String> identityApiBaseUrlProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private InAppPurchaseImpl_Factory(Provider<InAppPurchaseEndpoint> endpointProvider,
      Provider<NativeTokenRecoveryManager> nativeTokenRecoveryManagerProvider,
      Provider<String> identityApiBaseUrlProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.endpointProvider = endpointProvider;
    this.nativeTokenRecoveryManagerProvider = nativeTokenRecoveryManagerProvider;
    this.identityApiBaseUrlProvider = identityApiBaseUrlProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public InAppPurchaseImpl get() {
    // A provider that fails here surfaces from get(), and no partly built object is kept.
    return newInstance(endpointProvider.get(), nativeTokenRecoveryManagerProvider.get(), identityApiBaseUrlProvider.get(), errorHandlerProvider.get());
  }

  public static InAppPurchaseImpl_Factory create(Provider<InAppPurchaseEndpoint> endpointProvider,
      Provider<NativeTokenRecoveryManager> nativeTokenRecoveryManagerProvider,
      Provider<String> identityApiBaseUrlProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new InAppPurchaseImpl_Factory(endpointProvider, nativeTokenRecoveryManagerProvider, identityApiBaseUrlProvider, errorHandlerProvider);
  }

  public static InAppPurchaseImpl newInstance(InAppPurchaseEndpoint endpoint,
      NativeTokenRecoveryManager nativeTokenRecoveryManager, String identityApiBaseUrl,
      ErrorHandler errorHandler) {
    return new InAppPurchaseImpl(endpoint, nativeTokenRecoveryManager, identityApiBaseUrl, errorHandler);
  }
}
