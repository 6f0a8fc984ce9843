/*
 * Builds WebhookServiceImpl objects from a webhook endpoint, a NativeTokenRecoveryManager, an
 * error handler and an identity API base URL string, each supplied by a Dagger Provider. create
 * stores the four providers in a factory, and every get reads all four values and builds a new
 * service through newInstance. The token manager is the type that
 * NativeTokenRecoveryManager_Factory in this package builds, and that factory also takes an
 * identity API base URL.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.WebhookEndpoint;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebhookServiceImpl_Factory implements Factory<WebhookServiceImpl> {
  private final Provider<WebhookEndpoint> webhookEndpointProvider;

  private final Provider<NativeTokenRecoveryManager> nativeTokenRecoveryManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * This is only a Provider<String>, so the type does not pin down which string is meant; the
   * caller of create must supply the identity API base URL provider.
   */
  private final Provider<String> identityApiBaseUrlProvider;

  private WebhookServiceImpl_Factory(Provider<WebhookEndpoint> webhookEndpointProvider,
      Provider<NativeTokenRecoveryManager> nativeTokenRecoveryManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<String> identityApiBaseUrlProvider) {
    this.webhookEndpointProvider = webhookEndpointProvider;
    this.nativeTokenRecoveryManagerProvider = nativeTokenRecoveryManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.identityApiBaseUrlProvider = identityApiBaseUrlProvider;
  }

  @Override
  public WebhookServiceImpl get() {
    // The order matches the constructor: endpoint, token manager, error handler, URL.
    return newInstance(webhookEndpointProvider.get(), nativeTokenRecoveryManagerProvider.get(), errorHandlerProvider.get(), identityApiBaseUrlProvider.get());
  }

  public static WebhookServiceImpl_Factory create(
      Provider<WebhookEndpoint> webhookEndpointProvider,
      Provider<NativeTokenRecoveryManager> nativeTokenRecoveryManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<String> identityApiBaseUrlProvider) {
    return new WebhookServiceImpl_Factory(webhookEndpointProvider, nativeTokenRecoveryManagerProvider, errorHandlerProvider, identityApiBaseUrlProvider);
  }

  public static WebhookServiceImpl newInstance(WebhookEndpoint webhookEndpoint,
      NativeTokenRecoveryManager nativeTokenRecoveryManager, ErrorHandler errorHandler,
      String identityApiBaseUrl) {
    return new WebhookServiceImpl(webhookEndpoint, nativeTokenRecoveryManager, errorHandler, identityApiBaseUrl);
  }
}
