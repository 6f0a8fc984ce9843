/*
 * Builds GbnAuthServiceImpl for Dagger from two base URLs, an auth endpoint, a
 * NativeTokenRecoveryManager, an error handler and an AppConfigurationProvider. create() stores
 * the six providers, and get() resolves them in declaration order and hands the values to
 * newInstance(), which calls the service constructor in the same order. Each get() builds a new
 * service.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.domain.utils.AppConfigurationProvider;
import com.renrirex.networking.endpoints.AuthEndpoint;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GbnAuthServiceImpl_Factory implements Factory<GbnAuthServiceImpl> {
  /**
   * The loyalty and identity URLs share the type Provider<String>, so the compiler cannot catch
   * them being swapped; their positions must match in every signature here.
   */
  private final Provider<String> loyaltyApiBaseUrlProvider;

  private final Provider<String> identityApiBaseUrlProvider;

  private final Provider<AuthEndpoint> endpointProvider;

  private final Provider<NativeTokenRecoveryManager> nativeTokenRecoveryManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Its name drops the Provider suffix used by the other fields, but it still holds a Dagger
   * provider of AppConfigurationProvider.
   */
  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private GbnAuthServiceImpl_Factory(Provider<String> loyaltyApiBaseUrlProvider,
      Provider<String> identityApiBaseUrlProvider, Provider<AuthEndpoint> endpointProvider,
      Provider<NativeTokenRecoveryManager> nativeTokenRecoveryManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppConfigurationProvider> appConfigurationProvider) {
    this.loyaltyApiBaseUrlProvider = loyaltyApiBaseUrlProvider;
    this.identityApiBaseUrlProvider = identityApiBaseUrlProvider;
    this.endpointProvider = endpointProvider;
    this.nativeTokenRecoveryManagerProvider = nativeTokenRecoveryManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public GbnAuthServiceImpl get() {
    // Loyalty URL first, identity URL second; swapping these two get() calls would put each URL in
    // the other's slot in the service.
    return newInstance(loyaltyApiBaseUrlProvider.get(), identityApiBaseUrlProvider.get(), endpointProvider.get(), nativeTokenRecoveryManagerProvider.get(), errorHandlerProvider.get(), appConfigurationProvider.get());
  }

  public static GbnAuthServiceImpl_Factory create(Provider<String> loyaltyApiBaseUrlProvider,
      Provider<String> identityApiBaseUrlProvider, Provider<AuthEndpoint> endpointProvider,
      Provider<NativeTokenRecoveryManager> nativeTokenRecoveryManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppConfigurationProvider> appConfigurationProvider) {
    return new GbnAuthServiceImpl_Factory(loyaltyApiBaseUrlProvider, identityApiBaseUrlProvider, endpointProvider, nativeTokenRecoveryManagerProvider, errorHandlerProvider, appConfigurationProvider);
  }

  public static GbnAuthServiceImpl newInstance(String loyaltyApiBaseUrl, String identityApiBaseUrl,
      AuthEndpoint endpoint, NativeTokenRecoveryManager nativeTokenRecoveryManager,
      ErrorHandler errorHandler, AppConfigurationProvider appConfigurationProvider) {
    return new GbnAuthServiceImpl(loyaltyApiBaseUrl, identityApiBaseUrl, endpoint, nativeTokenRecoveryManager, errorHandler, appConfigurationProvider);
  }
}
