/*
 * Builds GbnTokenRecoveryManager for Dagger from the auth data store, an auth endpoint and the
 * loyalty API base URL. The providers are stored at creation and resolved together on each get(),
 * so each call constructs a new manager.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.networking.endpoints.AuthEndpoint;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GbnTokenRecoveryManager_Factory implements Factory<GbnTokenRecoveryManager> {
  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<AuthEndpoint> endpointProvider;

  /**
   * Only the loyalty URL is passed here; no identity URL is taken, unlike the user and auth
   * service factories.
   */
  private final Provider<String> loyaltyApiBaseUrlProvider;

  private GbnTokenRecoveryManager_Factory(Provider<AuthDataStore> authDataStoreProvider,
      Provider<AuthEndpoint> endpointProvider, Provider<String> loyaltyApiBaseUrlProvider) {
    this.authDataStoreProvider = authDataStoreProvider;
    this.endpointProvider = endpointProvider;
    this.loyaltyApiBaseUrlProvider = loyaltyApiBaseUrlProvider;
  }

  @Override
  public GbnTokenRecoveryManager get() {
    // The order matches newInstance(): data store, endpoint, URL. A provider that throws stops
    // construction here.
    return newInstance(authDataStoreProvider.get(), endpointProvider.get(), loyaltyApiBaseUrlProvider.get());
  }

  public static GbnTokenRecoveryManager_Factory create(
      Provider<AuthDataStore> authDataStoreProvider, Provider<AuthEndpoint> endpointProvider,
      Provider<String> loyaltyApiBaseUrlProvider) {
    return new GbnTokenRecoveryManager_Factory(authDataStoreProvider, endpointProvider, loyaltyApiBaseUrlProvider);
  }

  public static GbnTokenRecoveryManager newInstance(AuthDataStore authDataStore,
      AuthEndpoint endpoint, String loyaltyApiBaseUrl) {
    return new GbnTokenRecoveryManager(authDataStore, endpoint, loyaltyApiBaseUrl);
  }
}
